/*
 * Loads the attendees of one schedule from ScheduleRepository on a background thread and reports
 * back on the main thread through CalendarSqlListener. Null and empty results both go to onError
 * with an empty message, so a listener cannot tell a schedule with no attendees from a failed
 * query.
 */
package com.selnotro.atwork.modules.calendar.util

import android.os.AsyncTask
import com.velbevan.db.service.repository.calendar.ScheduleRepository
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesAttendeesData
import com.selnotro.atwork.modules.calendar.service.CalendarSqlListener

class SyncQuerySchedulesAttendeesByIdTask(private val scheduleId: String, private val sqlListener: CalendarSqlListener<ArrayList<SchedulesAttendeesData>>) : AsyncTask<Void, Void, ArrayList<SchedulesAttendeesData>?>() {

    /**
     * Runs off the main thread, so the repository query does not block the UI.
     */
    override fun doInBackground(vararg params: Void?): ArrayList<SchedulesAttendeesData>? {
        return ScheduleRepository.getInstance().queryAttendeesByScheduleId(scheduleId)
    }

    /**
     * Runs on the main thread after doInBackground, so the listener may update views directly.
     */
    override fun onPostExecute(result: ArrayList<SchedulesAttendeesData>?) {
        if (result == null || result.isEmpty()) {
            sqlListener?.onError("")
        }
        else {
            sqlListener?.onResult(result)
        }

    }
}
