package com.selnotro.atwork.modules.main.helper.extension

import android.app.Activity
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.modules.discussion.activity.DiscussionTemplatesActivity
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.group.module.UserSelectControlAction

/**
 * "New discussion" entry of the main popups: the discussion templates, whose first entry (no
 * template) opens the member picker and creates the discussion of the picked people.
 */
fun Activity.handleNewDiscussionChat() {
    SelectedContactList.clear()
    DiscussionTemplatesActivity.startActivity(this)
}

/**
 * The same in a federation's screens: the picker lists that federation's members.
 */
fun Activity.handleNewDiscussionChatCommonInFederationContext(federationOrgId: String) {
    SelectedContactList.clear()
    val action = UserSelectControlAction().apply {
        selectMode = UserSelectActivity.SelectMode.SELECT
        selectAction = UserSelectActivity.SelectAction.DISCUSSION
        displayMode = UserSelectActivity.DisplayMode.FEDERATION
        federationSerialNo = federationOrgId
    }
    startActivity(UserSelectActivity.getIntent(this, action))
}
