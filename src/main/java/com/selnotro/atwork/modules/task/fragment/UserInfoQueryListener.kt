/*
 * Handles the result of a user lookup. On success it opens the personal info screen for the
 * returned user. On a network failure it passes the error code and message to the shared base
 * error handler.
 */
package com.selnotro.atwork.modules.task.fragment

import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.modules.contact.activity.PersonalInfoActivity
import com.selnotro.atwork.utils.ErrorHandleUtil

class UserInfoQueryListener(private val fragment: TaskDetailFragment) : UserAsyncNetService.OnQueryUserListener {
    override fun onSuccess(user: User) {
        fragment.apply {
            // mActivity serves both as the context for building the intent and as the launcher of
            // the activity.
            mActivity.startActivity(PersonalInfoActivity.getIntent(mActivity, user))
        }
    }

    override fun networkFail(errorCode: Int, errorMsg: String) {
        ErrorHandleUtil.handleBaseError(errorCode, errorMsg)
    }
}
