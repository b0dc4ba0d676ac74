package com.selnotro.atwork.modules.main.helper.extension

import android.app.Activity
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.group.module.UserSelectControlAction

/**
 * "New discussion" entry of the main popups: the member picker, whose result creates the
 * discussion. Earlier selections are cleared first.
 */
fun Activity.handleNewDiscussionChat() {
    SelectedContactList.clear()
    val action = UserSelectControlAction().apply {
        selectMode = UserSelectActivity.SelectMode.SELECT
        selectAction = UserSelectActivity.SelectAction.DISCUSSION
        needSetNotAllowList = false
        suggestiveHideMe = true
        employeeViewType = "chat"
    }
    startActivity(UserSelectActivity.getIntent(this, action))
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
