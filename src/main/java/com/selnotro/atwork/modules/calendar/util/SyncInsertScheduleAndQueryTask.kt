/*
 * Saves one schedule locally in the background, then returns the stored rows for that schedule's
 * id so the caller gets the record as it was written.
 */
package com.selnotro.atwork.modules.calendar.util

import android.os.AsyncTask
import com.velbevan.db.service.repository.calendar.ScheduleRepository
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesListData
import com.selnotro.atwork.modules.calendar.service.CalendarSqlListener

internal class SyncInsertScheduleAndQueryTask(private val data: SchedulesListData, private val sqlListener: CalendarSqlListener<ArrayList<SchedulesListData>>?) : AsyncTask<Void?, Void?, ArrayList<SchedulesListData>?>() {
    override fun doInBackground(vararg params: Void?): ArrayList<SchedulesListData>? {
        // A failed insert skips the lookup and yields null.
        return if (ScheduleRepository.getInstance().insertScheduleData(data, false)) {
            ScheduleRepository.getInstance().queryByScheduleId(data.scheduleId)
        } else {
            null
        }
    }

    override fun onPostExecute(result: ArrayList<SchedulesListData>?) {
        // An empty lookup is reported the same way as a failed insert: onError with an empty
        // message.
        if (result == null || result.isEmpty()) {
            sqlListener?.onError("")
        } else {
            sqlListener?.onResult(result)
        }
    }

}
