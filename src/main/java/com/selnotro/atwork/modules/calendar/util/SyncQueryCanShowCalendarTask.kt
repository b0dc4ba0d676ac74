/*
 * Fetches in the background the calendar list that the repository's queryCanShowCalendarList
 * returns, and hands it to the listener on the main thread.
 */
package com.selnotro.atwork.modules.calendar.util

import android.os.AsyncTask
import com.velbevan.db.service.repository.calendar.CalendarRepository
import com.selnotro.atwork.infrastructure.model.calendar.CalendarDetailData
import com.selnotro.atwork.modules.calendar.service.CalendarSqlListener

internal class SyncQueryCanShowCalendarTask(private val sqlListener: CalendarSqlListener<ArrayList<CalendarDetailData>>) : AsyncTask<Void, Void, ArrayList<CalendarDetailData>?>() {

    override fun doInBackground(vararg params: Void?): ArrayList<CalendarDetailData>? {
        return CalendarRepository.getInstance().queryCanShowCalendarList()
    }

    override fun onPostExecute(result: ArrayList<CalendarDetailData>?) {
        // When that list is null or empty, the listener gets onError with an empty message instead
        // of onResult.
        if (result == null || result.isEmpty()) {
            sqlListener.onError("")
        } else {
            sqlListener.onResult(result)
        }
    }

}
