/*
 * Loads the schedule rows matching one schedule id from ScheduleRepository on a background thread,
 * then hands them to CalendarSqlListener on the main thread. A null or empty list is reported
 * through onError with an empty message; otherwise onResult gets the whole list.
 */
package com.selnotro.atwork.modules.calendar.util

import android.os.AsyncTask
import com.velbevan.db.service.repository.calendar.ScheduleRepository
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesListData
import com.selnotro.atwork.modules.calendar.service.CalendarSqlListener

class SyncQuerySchedulesByIdTask(private val scheduleId: String, private val sqlListener: CalendarSqlListener<ArrayList<SchedulesListData>>) : AsyncTask<Void, Void, ArrayList<SchedulesListData>?>() {

    override fun doInBackground(vararg params: Void?): ArrayList<SchedulesListData>? {
        return ScheduleRepository.getInstance().queryByScheduleId(scheduleId)
    }

    override fun onPostExecute(result: ArrayList<SchedulesListData>?) {
        // No match and a null return from the repository reach the same onError call.
        if (result == null || result.isEmpty()) {
            sqlListener?.onError("")
        }
        else {
            sqlListener?.onResult(result)
        }

    }
}
