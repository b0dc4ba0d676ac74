/*
 * Removes each listed user's share from one calendar through CalendarRepository on a background
 * thread, then calls the listener with true on the main thread.
 */
package com.selnotro.atwork.modules.calendar.util

import android.os.AsyncTask
import com.velbevan.db.service.repository.calendar.CalendarRepository
import com.selnotro.atwork.infrastructure.model.calendar.CalendarSharesData
import com.selnotro.atwork.modules.calendar.service.CalendarSqlListener

class SyncUpdateCalendarShareTask(private val oldShareDatas: ArrayList<CalendarSharesData>, private val calendarId: String, private val sqlListener: CalendarSqlListener<Boolean>): AsyncTask<Void, Void, Boolean>() {

    override fun doInBackground(vararg params: Void?): Boolean{
        // One removeCalendarShare call per entry, keyed by calendarId and the entry's userId. An
        // empty list removes nothing but still reports success.
        for (data in oldShareDatas) {
            CalendarRepository.getInstance().removeCalendarShare(calendarId, data.userId)
        }
        return true
    }

    override fun onPostExecute(result: Boolean) {
         // The listener always receives true; the repository calls' outcomes are not checked.
         sqlListener.onResult(true)
    }
}
