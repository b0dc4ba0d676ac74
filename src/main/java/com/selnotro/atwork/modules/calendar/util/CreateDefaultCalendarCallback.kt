/*
 * Handles the server's reply to a request to create the default calendar and reports the outcome
 * to an optional NewCalendarListener. A reply counts as success only when the returned calendar's
 * id equals the logged-in user's id. In that case the check flag is cleared and the calendar is
 * stored locally before the listener gets onSuccess(true). Any other reply, or a network failure,
 * ends in onFail.
 */
package com.selnotro.atwork.modules.calendar.util

import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.calendar.model.CalendarDetailResponse
import com.selnotro.atwork.infrastructure.model.calendar.CalendarDetailData
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.modules.calendar.service.CalendarSqlListener
import com.selnotro.atwork.modules.calendar.service.NewCalendarListener
import com.w6s.ctxApp

internal class CreateDefaultCalendarCallback(private val listener: NewCalendarListener?) : BaseNetWorkListener<CalendarDetailResponse> {
    override fun onSuccess(response: CalendarDetailResponse?) {
        if (response != null && response.result.calendarId == LoginUserInfo.getInstance().getLoginUserId(ctxApp)) {
            // Clearing the flag stops NetCalendarListCallback from asking CalendarDataManager to
            // create the default calendar again.
            LoginUserInfo.getInstance().setCheckDefaultCalendar(ctxApp, false)
            // kept with the stored calendars, where the new schedule screen looks for it
            CalendarDataManager.getInstance().syncInsertCalendar(0L, arrayListOf(response.result), object : CalendarSqlListener<ArrayList<CalendarDetailData>> {
                override fun onResult(result: ArrayList<CalendarDetailData>) {
                    listener?.onSuccess(true)
                }

                // A failed local insert is still reported as success, so callers cannot tell it
                // apart from a stored calendar.
                override fun onError(msg: String) {
                    listener?.onSuccess(true)
                }
            })
        } else {
            listener?.onFail()
        }
    }

    override fun networkFail(errorCode: Int, errorMsg: String?) {
        listener?.onFail()
    }
}
