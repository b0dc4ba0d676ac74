/*
 * Writes a batch of calendars to the local database in the background. It then reads back the full
 * stored calendar list and hands it to the listener on the main thread.
 */
package com.selnotro.atwork.modules.calendar.util

import android.os.AsyncTask
import com.velbevan.db.service.repository.calendar.CalendarRepository
import com.selnotro.atwork.infrastructure.model.calendar.CalendarDetailData
import com.selnotro.atwork.modules.calendar.service.CalendarSqlListener

internal class SyncInsertCalendarTask(private val refreshTime: Long, private val dataList: ArrayList<CalendarDetailData>, private val sqlListener: CalendarSqlListener<ArrayList<CalendarDetailData>>?) : AsyncTask<Void?, Void?, ArrayList<CalendarDetailData>?>() {
    override fun doInBackground(vararg params: Void?): ArrayList<CalendarDetailData>? {
        // If the batch insert reports failure, no query runs and the result is null.
        return if (CalendarRepository.getInstance().batchInsertCalendarDetailData(refreshTime, dataList)) {
            CalendarRepository.getInstance().queryAllCalendarList()
        } else {
            null
        }
    }

    override fun onPostExecute(result: ArrayList<CalendarDetailData>?) {
        // A null result and an empty result both go to onError with an empty message, so a failed
        // insert and an empty table look the same to the listener.
        if (result == null || result.isEmpty()) {
            sqlListener?.onError("")
        } else {
            sqlListener?.onResult(result)
        }
    }
}
