/*
 * Batch-inserts schedules in the background and then re-queries either all stored schedules or
 * only those under the given calendar ids. The resulting list is delivered to the listener on the
 * main thread.
 */
package com.selnotro.atwork.modules.calendar.util

import android.os.AsyncTask
import com.velbevan.db.service.repository.calendar.ScheduleRepository
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesListData
import com.selnotro.atwork.modules.calendar.service.CalendarSqlListener

/**
 * calendarsId is read only when queryAll is false.
 */
internal class SyncInsertSchedulesTask(private val dataList: ArrayList<SchedulesListData>, private val queryAll: Boolean, private val calendarsId: ArrayList<String>, private val sqlListener: CalendarSqlListener<ArrayList<SchedulesListData>>?) : AsyncTask<Void?, Void?, ArrayList<SchedulesListData>?>() {
    override fun doInBackground(vararg params: Void?): ArrayList<SchedulesListData>? {
        // When the batch insert fails, neither query runs and the listener gets onError.
        return if (ScheduleRepository.getInstance().batchInsertSchedulesListData(dataList)) {
            if (queryAll) {
                ScheduleRepository.getInstance().queryAllSchedulesList()
            } else {
                ScheduleRepository.getInstance().querySchedulesListByCalendarId(calendarsId)
            }
        } else {
            null
        }
    }

    override fun onPostExecute(result: ArrayList<SchedulesListData>?) {
        // An empty result also goes to onError with an empty message, for example when the chosen
        // calendars hold no schedules.
        if (result == null || result.isEmpty()) {
            sqlListener?.onError("")
        } else {
            sqlListener?.onResult(result)
        }
    }
}
