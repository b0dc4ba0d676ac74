/*
 * Adds an accepted email calendar invitation to the user's calendar as a new schedule. handle
 * posts the schedule only for ACCEPT and reports success for every other action without sending
 * anything. On accept, postNewSchedules may first reload the calendar list on the main thread,
 * then builds the request and posts it on the IO dispatcher. A failed post becomes an exception,
 * which handle catches; it then shows a toast on the main thread and returns a false result.
 */
package com.selnotro.atwork.modules.email.v1

import android.content.Context

import com.velbevan.w6s.email.api.ics.ExposeIcsAction
import com.velbevan.w6s.email.api.ics.ExposeIcsActionProvider
import com.velbevan.w6s.email.api.ics.ExposeIcsActionRemoteResult
import com.velbevan.w6s.email.api.ics.ExposeIcsData
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.api.sdk.calendar.CalendarSyncNetService
import com.selnotro.atwork.api.sdk.calendar.model.NewSchedulesRequest
import com.selnotro.atwork.api.sdk.util.toException
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesReminderData
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.modules.calendar.service.NewCalendarListener
import com.selnotro.atwork.modules.calendar.util.CalendarDataManager
import com.selnotro.atwork.modules.calendar.util.CalendarDateUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class EmailIcsActionProvider : ExposeIcsActionProvider {

    override suspend fun handle(
        context: Context,
        action: ExposeIcsAction,
        data: ExposeIcsData
    ): ExposeIcsActionRemoteResult {
        return try {
            when (action) {
                ExposeIcsAction.ACCEPT -> {
                    postNewSchedules(context, data)
                }

                else -> {
                    // This early return skips the shared success line below but gives the same
                    // true result, so nothing is posted for non-accept actions.
                    return ExposeIcsActionRemoteResult(true)
                }
            }

            ExposeIcsActionRemoteResult(true)
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                AtworkToast.showResToast(R.string.network_not_avaluable)
            }

            ExposeIcsActionRemoteResult(false)
        }
    }

    private suspend fun postNewSchedules(context: Context, data: ExposeIcsData) {
        // The schedule goes to the default calendar (the login user's id), which the calendar list
        // load makes when it is not there yet.
        if (LoginUserInfo.getInstance().getCheckDefaultCalendar(context)) {
            withContext(Dispatchers.Main) {
                // Both listener callbacks resume with a value that is ignored, so the post below
                // goes ahead whether or not the list load worked.
                suspendCoroutine<Boolean> { done ->
                    CalendarDataManager.getInstance().getCalendarListData(object : NewCalendarListener {
                        override fun onSuccess(data: Boolean) = done.resume(true)
                        override fun onFail() = done.resume(false)
                    })
                }
            }
        }
        withContext(Dispatchers.IO) {
            val dateFormat = "yyyyMMdd"
            val timeFormat = "HHmm"
            // Day and time are formatted separately and then parsed as numbers, so a time of 09:05
            // gives "0905", which toLong turns into 905.
            val beginDay = TimeUtil.getStringForMillis(data.beginTime!!, dateFormat)
            val beginTime = TimeUtil.getStringForMillis(data.beginTime!!, timeFormat)
            val endDay = TimeUtil.getStringForMillis(data.endTime!!, dateFormat)
            val endTime = TimeUtil.getStringForMillis(data.endTime!!, timeFormat)

            val request = NewSchedulesRequest().apply {
                calendarId = LoginUserInfo.getInstance().getLoginUserId(context)
                summary = data.summary
                location = data.location ?: ""
                description = data.description ?: ""
                beginDate = beginDay.toLong()
                this.beginTime = beginTime.toLong()
                endDate = endDay.toLong()
                this.endTime = endTime.toLong()
                spanDays =
                    CalendarDateUtil.getFewDay(beginDay + "0000", endDay + "0000")
                repeatType = "none"
                reminder = SchedulesReminderData().apply {
                    remind = true
                    // 15 * 60 = 900 seconds, so the reminder fires fifteen minutes before the
                    // start.
                    remindBeforeSeconds = 15 * 60
                }
            }

            val remoteResult = CalendarSyncNetService.postNewSchedules(context, request)
            // Turning the failed result into an exception is how the failure reaches the catch in
            // handle.
            if (!remoteResult.isRequestSuccess) {
                throw remoteResult.toException()
            }
        }
    }
}
