/*
 * Shows the server's schedule-tips count on an unread badge view and records in LoginUserInfo when
 * the tips were last fetched.
 */
package com.selnotro.atwork.modules.calendar.util

import android.content.Context
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.calendar.model.ScheduleTipsResponse
import com.selnotro.atwork.component.UnreadTextBehindIconView
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo

internal class ScheduleTipsCallback(private val context: Context, private val scheduleTip: UnreadTextBehindIconView) : BaseNetWorkListener<ScheduleTipsResponse> {
    override fun onSuccess(response: ScheduleTipsResponse?) {
        if (response != null) {
            // The fetch time is stored for any non-null reply, whether or not it has tips.
            LoginUserInfo.getInstance().setCalendarRedDotTime(context, System.currentTimeMillis())
            // A positive count is shown as a number and leaves the stored dot flag unchanged. Zero
            // or below hides the dot and stores that it is hidden.
            if (response.scheduleTipsData.tips > 0) {
                scheduleTip.unreadNum(response.scheduleTipsData.tips)
            } else {
                scheduleTip.setDotShow(false)
                LoginUserInfo.getInstance().setCalendarRedDotShow(context, false)
            }
        }
    }

    /**
     * A network failure leaves the badge and all stored values untouched.
     */
    override fun networkFail(errorCode: Int, errorMsg: String?) {
    }
}
