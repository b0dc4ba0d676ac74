/*
 * Fetches the schedule list for a set of calendar ids from ScheduleRepository on a background
 * thread, then reports on the main thread through CalendarSqlListener. A null or empty list goes
 * to onError with an empty message; anything else goes to onResult.
 */
package com.selnotro.atwork.modules.calendar.util

import android.os.AsyncTask
import com.velbevan.db.service.repository.calendar.ScheduleRepository
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesListData
import com.selnotro.atwork.modules.calendar.service.CalendarSqlListener

class SyncQuerySchedulesTask(private val calendarsId: ArrayList<String>, private val sqlListener: CalendarSqlListener<ArrayList<SchedulesListData>>) : AsyncTask<Void, Void, ArrayList<SchedulesListData>?>() {

    override fun doInBackground(vararg params: Void?): ArrayList<SchedulesListData>? {
        return ScheduleRepository.getInstance().querySchedulesListByCalendarId(calendarsId)
    }

    override fun onPostExecute(datas: ArrayList<SchedulesListData>?) {

        // Calendars that simply have no schedules also end in onError, which listeners must handle
        // as a normal case.
        if (datas == null || datas.isEmpty()) {
            sqlListener?.onError("")
        }
        else {
            sqlListener?.onResult(datas)
        }

    }
}
