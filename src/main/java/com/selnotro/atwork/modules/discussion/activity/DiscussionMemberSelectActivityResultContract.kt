/*
 * Connects the member selection screen to the Activity Result API: the input action becomes the
 * launch intent, and the picked members are read back from the shared SelectedContactList holder.
 */
package com.selnotro.atwork.modules.discussion.activity

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberSelectControlAction

class DiscussionMemberSelectActivityResultContract : ActivityResultContract<DiscussionMemberSelectControlAction, List<ShowListItem>?>() {
    /**
     * Each new contract instance empties the shared holder, so it starts without an earlier
     * selection.
     */
    init {
        SelectedContactList.clear()
    }

    override fun createIntent(context: Context, input: DiscussionMemberSelectControlAction): Intent {
        return DiscussionMemberSelectActivity.getIntent(context, input)
    }

    /**
     * Neither resultCode nor the intent is read, so a cancelled pick still returns whatever the
     * holder contains.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): List<ShowListItem>? {
        return SelectedContactList.getContactList()
    }


}
