/*
 * Looks up the stored calendars for one calendar id in the background and passes them to a
 * required listener on the main thread.
 */
package com.selnotro.atwork.modules.calendar.util

import android.os.AsyncTask
import com.velbevan.db.service.repository.calendar.CalendarRepository
import com.selnotro.atwork.infrastructure.model.calendar.CalendarDetailData
import com.selnotro.atwork.modules.calendar.service.CalendarSqlListener

internal class SyncQueryCalendarByIdTask(private val calendarId:String,private val sqlListener: CalendarSqlListener<ArrayList<CalendarDetailData>>) : AsyncTask<Void?, Void?, ArrayList<CalendarDetailData>?>() {

    override fun doInBackground(vararg params: Void?): ArrayList<CalendarDetailData>? {
        return CalendarRepository.getInstance().queryByCalendarId(calendarId)
    }

    override fun onPostExecute(result: ArrayList<CalendarDetailData>?) {
        // A null result and an empty result both become onError with an empty message, so a
        // missing calendar and a failed query look the same.
        if (result == null || result.isEmpty()) {
            sqlListener.onError("")
        } else {
            sqlListener.onResult(result)
        }
    }
}
