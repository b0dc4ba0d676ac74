/*
 * Saves one schedule to the local database in the background with no callback. The insert's result
 * is discarded and the task always yields null.
 */
package com.selnotro.atwork.modules.calendar.util

import android.os.AsyncTask
import com.velbevan.db.service.repository.calendar.ScheduleRepository
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesListData

internal class SyncInsertSingleScheduleTask(private val data: SchedulesListData) : AsyncTask<Void?, Void?, ArrayList<SchedulesListData>?>() {
    override fun doInBackground(vararg params: Void?): ArrayList<SchedulesListData>? {
        ScheduleRepository.getInstance().insertScheduleData(data, false)
        return null
    }

    /**
     * Nothing runs after the insert, so no caller learns whether it succeeded.
     */
    override fun onPostExecute(result: ArrayList<SchedulesListData>?) {

    }

}
