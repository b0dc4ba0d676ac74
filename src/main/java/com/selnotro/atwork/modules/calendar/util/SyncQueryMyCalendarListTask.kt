/*
 * Runs the repository's queryMyCalendarList in the background, passing justMyself straight
 * through, and forwards the result to the listener on the main thread.
 */
package com.selnotro.atwork.modules.calendar.util

import android.os.AsyncTask
import com.velbevan.db.service.repository.calendar.CalendarRepository
import com.selnotro.atwork.infrastructure.model.calendar.CalendarDetailData
import com.selnotro.atwork.modules.calendar.service.CalendarSqlListener

internal class SyncQueryMyCalendarListTask(private val justMyself: Boolean,private val sqlListener: CalendarSqlListener<ArrayList<CalendarDetailData>>) : AsyncTask<Void?, Void?, ArrayList<CalendarDetailData>?>() {

    override fun doInBackground(vararg params: Void?): ArrayList<CalendarDetailData>? {
        return CalendarRepository.getInstance().queryMyCalendarList(justMyself)
    }

    override fun onPostExecute(result: ArrayList<CalendarDetailData>?) {
        // A null result and an empty one are both reported through onError with an empty message,
        // never as an empty list.
        if (result == null || result.isEmpty()) {
            sqlListener.onError("")
        } else {
            sqlListener.onResult(result)
        }
    }

}
