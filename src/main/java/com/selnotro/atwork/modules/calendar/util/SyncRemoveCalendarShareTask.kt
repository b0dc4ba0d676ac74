package com.selnotro.atwork.modules.calendar.util

import android.os.AsyncTask
import com.velbevan.db.service.repository.calendar.CalendarRepository

/**
 * Removes one user's share of a calendar from the stored calendar (after the owner took it back
 * or the user quit it); nobody waits for the result.
 */
class SyncRemoveCalendarShareTask(private val calendarId: String, private val userId: String) : AsyncTask<Void, Void, Boolean>() {

    override fun doInBackground(vararg params: Void?): Boolean {
        return CalendarRepository.getInstance().removeCalendarShare(calendarId, userId)
    }
}
