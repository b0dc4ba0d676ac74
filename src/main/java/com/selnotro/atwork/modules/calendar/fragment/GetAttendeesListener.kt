/*
 * Receives the attendees loaded for one schedule, stores them on that schedule and then hands the
 * schedule to the fragment to be compiled.
 */
package com.selnotro.atwork.modules.calendar.fragment

import com.selnotro.atwork.infrastructure.model.calendar.SchedulesAttendeesData
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesListData
import com.selnotro.atwork.modules.calendar.service.CalendarSqlListener

internal class GetAttendeesListener(private val data:SchedulesListData, val fragment: NewSchedulesFragment) : CalendarSqlListener<java.util.ArrayList<SchedulesAttendeesData>> {

    override fun onError(msg: String) {
    }

    override fun onResult(result: ArrayList<SchedulesAttendeesData>) {
        // Attendees are set before compileSchedule so the fragment sees them when it builds the
        // schedule.
        data.attendees = result
        fragment.compileSchedule(data)
    }

}
