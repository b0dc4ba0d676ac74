/*
 * Writes the given CalendarDetailData through CalendarRepository.insertCalendarDetailData, keyed
 * with its refreshTime, on a background thread. No onPostExecute is defined, so the Boolean result
 * reaches no caller.
 */
package com.selnotro.atwork.modules.calendar.util

import android.os.AsyncTask
import com.velbevan.db.service.repository.calendar.CalendarRepository
import com.selnotro.atwork.infrastructure.model.calendar.CalendarDetailData

class SyncRemoveCalendarTask (private val data: CalendarDetailData): AsyncTask<Void, Void, Boolean>() {

    override fun doInBackground(vararg params: Void?): Boolean {
        return CalendarRepository.getInstance().insertCalendarDetailData(data.refreshTime, data)
    }
}
