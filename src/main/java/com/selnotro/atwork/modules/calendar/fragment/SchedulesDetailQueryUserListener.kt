/*
 * Receives the looked-up attendee for a one-to-one chat: the message is sent only when the user is
 * legal, and a failed lookup shows a network-unavailable toast.
 */
package com.selnotro.atwork.modules.calendar.fragment

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.infrastructure.model.user.User

class SchedulesDetailQueryUserListener(private val fragment: SchedulesDetailFragment): UserAsyncNetService.OnQueryUserListener{
    override fun onSuccess(user: User) {
        //仅在用户合法时发送消息
        if (user.isLegal()) {
            fragment.doSendMessage(user)
        }
    }

    override fun networkFail(errorCode: Int, errorMsg: String) {
        fragment.toast(R.string.network_not_avaluable)
    }
}
