/*
 * Turns a route URI into a screen, matching its path without regard to case. A "/profile" path
 * builds a user from the query parameters and opens the personal-info screen. A
 * "/businessCard/qrcode" path first obtains the logged-in user through an asynchronous callback
 * and then opens the QR code screen. Any other path does nothing.
 */
package com.selnotro.atwork.modules.aboutme.route

import android.content.Context
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.modules.aboutme.activity.PersonalQrcodeActivity
import com.selnotro.atwork.modules.chat.util.ApplicationHelper
import com.selnotro.atwork.modules.contact.activity.PersonalInfoActivity
import com.selnotro.atwork.modules.route.action.RouteAction
import com.selnotro.atwork.modules.route.model.RouteParams
import com.selnotro.atwork.utils.ErrorHandleUtil

class UserRouteAction(params: RouteParams): RouteAction(params) {
    override fun action(context: Context) {
        val path = routeParams?.uri?.path

        if ("/profile".equals(path, true)) {
            // a scanned personal QR code: that user's profile, which fetches the user
            val user = User().apply {
                // A missing user_id makes the elvis return leave action without opening anything,
                // while a missing domain_id just stays null.
                mUserId = routeParams?.uri?.getQueryParameter("user_id") ?: return
                mDomainId = routeParams?.uri?.getQueryParameter("domain_id")
            }
            context.startActivity(PersonalInfoActivity.getIntent(context, user))
            return
        }
        if("/businessCard/qrcode".equals(path, true)) {
            // 我的二维码
            ApplicationHelper.getLoginUser(object: UserAsyncNetService.OnQueryUserListener {
                override fun onSuccess(user: User) {
                    val intent = PersonalQrcodeActivity.getIntent(context, user)
                    context.startActivity(intent)
                }

                // A failed lookup opens no screen and passes the code and message to the shared
                // error handler.
                override fun networkFail(errorCode: Int, error: String?) {
                    ErrorHandleUtil.handleError(errorCode, error)
                }
            })
        }
    }
}
