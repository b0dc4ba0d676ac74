package com.selnotro.atwork.modules.group.activity

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.modules.group.module.UserSelectControlAction

/** Opens the contact picker; the result is the picked contacts (the shared SelectedContactList). */
class UserSelectActivityResultContract : ActivityResultContract<UserSelectControlAction, List<ShowListItem>>() {

    init {
        SelectedContactList.clear()
    }

    override fun createIntent(context: Context, input: UserSelectControlAction): Intent =
        UserSelectActivity.getIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): List<ShowListItem> =
        ArrayList(SelectedContactList.getContactList())
}
