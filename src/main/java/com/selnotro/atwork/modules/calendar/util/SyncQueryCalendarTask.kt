/*
 * Reads every stored calendar in the background and delivers the list to the listener on the main
 * thread.
 */
package com.selnotro.atwork.modules.calendar.util

import android.os.AsyncTask
import com.velbevan.db.service.repository.calendar.CalendarRepository
import com.selnotro.atwork.infrastructure.model.calendar.CalendarDetailData
import com.selnotro.atwork.modules.calendar.service.CalendarSqlListener

internal class SyncQueryCalendarTask(private val sqlListener: CalendarSqlListener<ArrayList<CalendarDetailData>>) : AsyncTask<Void?, Void?, ArrayList<CalendarDetailData>?>() {

    override fun doInBackground(vararg params: Void?): ArrayList<CalendarDetailData>? {
        return CalendarRepository.getInstance().queryAllCalendarList()
    }

    override fun onPostExecute(result: ArrayList<CalendarDetailData>?) {
        // An empty table is reported through onError with an empty message rather than as an empty
        // list.
        if (result == null || result.isEmpty()) {
            sqlListener.onError("")
        } else {
            sqlListener.onResult(result)
        }
    }
}
