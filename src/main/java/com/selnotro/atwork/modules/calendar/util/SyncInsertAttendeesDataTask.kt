/*
 * Runs in the background to set the status on the first attendee record the repository returns for
 * the given schedule id, then writes that record back.
 */
package com.selnotro.atwork.modules.calendar.util

import android.os.AsyncTask
import com.velbevan.db.service.repository.calendar.ScheduleRepository

internal class SyncInsertAttendeesDataTask(private val scheduleId: String, private val status: String) : AsyncTask<Void?, Void?, Boolean?>() {

    override fun doInBackground(vararg params: Void?): Boolean? {
        val attendees = ScheduleRepository.getInstance().queryAttendeesByUserId(scheduleId)
        // Only the first attendee is changed. An empty result writes nothing, and true is returned
        // in both cases.
        if (attendees.size > 0) {
            attendees[0].status = status
            ScheduleRepository.getInstance().insertScheduleAttendeesData(attendees[0])
        }
        return true
    }
}
