/*
 * Callback that delivers a list of CalendarData objects as its result.
 */
package com.selnotro.atwork.modules.calendar.service

import com.selnotro.atwork.modules.calendar.model.CalendarData

interface SchedulesToCalendarListener {

    fun onResult(calendarData :ArrayList<CalendarData>);

}
