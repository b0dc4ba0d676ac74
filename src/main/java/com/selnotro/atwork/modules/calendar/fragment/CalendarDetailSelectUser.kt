/*
 * Once the logged-in user has been queried, opens the user picker set up for choosing calendar
 * share members and starts it from the fragment with its SELECT_SHARE request code, so the
 * fragment gets the picker's result. The fragment's current contact list is passed in as the
 * existing selection. Query failures go to the shared base error handler.
 */
package com.selnotro.atwork.modules.calendar.fragment

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.group.module.UserSelectControlAction
import com.selnotro.atwork.utils.ErrorHandleUtil

/**
 * 日历详情页面，查询登录用户后跳转选择共享成员的回调
 */
class CalendarDetailSelectUser(private var fragment: CalendarDetailFragment): UserAsyncNetService.OnQueryUserListener {
    override fun onSuccess(loginUser: User) {
        var action = UserSelectControlAction()
        action.selectMode = UserSelectActivity.SelectMode.SELECT
        action.selectAction = UserSelectActivity.SelectAction.CALENDAR
        // Clears the shared selected-contact list before the picker opens, so picks from an
        // earlier session are not carried in.
        SelectedContactList.clear()
        action.selectedContacts = fragment!!.mContactSelectedList
        action.needSetNotAllowList = false
        action.setSelectCanNoOne(true)

        action.setSuggestiveHideMe(true)

        val i = UserSelectActivity.getIntent(fragment!!.activity, action)
        fragment!!.startActivityForResult(i, fragment!!.SELECT_SHARE)
        // Called right after the activity is started so the slide transition applies to the
        // picker.
        fragment!!.activity!!.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
    }

    override fun networkFail(errorCode: Int, errorMsg: String) {
        ErrorHandleUtil.handleBaseError(errorCode, errorMsg)
    }
}
