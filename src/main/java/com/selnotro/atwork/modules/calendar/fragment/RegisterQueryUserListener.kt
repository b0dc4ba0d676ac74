/*
 * Opens the contact picker for a schedule once the login user has been queried. It sets up a
 * selection action in which the current user may be hidden, the selection may be empty and the
 * fragment's selected contacts are used as the start. The picker is then started for a result, so
 * the chosen contacts come back to the fragment under its request code.
 */
package com.selnotro.atwork.modules.calendar.fragment

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.group.module.UserSelectControlAction
import com.selnotro.atwork.utils.ErrorHandleUtil

class RegisterQueryUserListener(private val fragment: NewSchedulesFragment): UserAsyncNetService.OnQueryUserListener {
    override fun onSuccess(loginUser: User) {
        val action = UserSelectControlAction().apply {
            // When editing an existing schedule, the current user is hidden only if they are the
            // owner; for a new schedule they are always hidden. context!! throws if the fragment
            // is detached.
            isSuggestiveHideMe = if (null != fragment.showCalendarDetailData) {
                fragment.showCalendarDetailData!!.owner.userId == LoginUserInfo.getInstance().getLoginUserId(fragment.context!!)
            } else {
                true
            }
            selectMode = UserSelectActivity.SelectMode.SELECT
            selectAction = UserSelectActivity.SelectAction.CALENDAR
            // The global selection list is cleared before the fragment's own list is passed in, so
            // no earlier picks carry over.
            SelectedContactList.clear()
            selectedContacts = fragment.mContactSelectedList
            isNeedSetNotAllowList = false
            isSelectCanNoOne = true
        }
        val intent = UserSelectActivity.getIntent(fragment.activity, action)
        // The result returns to the fragment with DATA_REQUEST_SELECT_CONTACTS, which is how it
        // knows these are the selected contacts.
        fragment.startActivityForResult(intent, fragment.DATA_REQUEST_SELECT_CONTACTS)
        // The slide animation is set right after the activity starts so it applies to this
        // transition.
        fragment.activity!!.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)

    }

    override fun networkFail(errorCode: Int, errorMsg: String) {
        ErrorHandleUtil.handleBaseError(errorCode,errorMsg)
    }
}
