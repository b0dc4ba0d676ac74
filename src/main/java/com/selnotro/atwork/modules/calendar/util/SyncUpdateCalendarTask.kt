package com.selnotro.atwork.modules.calendar.util

import android.os.AsyncTask
import com.velbevan.db.service.repository.calendar.CalendarRepository
import com.selnotro.atwork.infrastructure.model.calendar.CalendarDetailData

/**
 * Writes a changed calendar (name, colour, summary, shares) over its stored row, keyed by its
 * refreshTime; nobody waits for the result.
 */
class SyncUpdateCalendarTask(private val data: CalendarDetailData) : AsyncTask<Void, Void, Boolean>() {

    override fun doInBackground(vararg params: Void?): Boolean {
        return CalendarRepository.getInstance().insertCalendarDetailData(data.refreshTime, data)
    }
}
