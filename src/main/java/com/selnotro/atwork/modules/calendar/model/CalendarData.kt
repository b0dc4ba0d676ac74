/*
 * Holds a mutable list of per-day calendar entries, starting empty.
 */
package com.selnotro.atwork.modules.calendar.model

class CalendarData {

    val calendarData = ArrayList<CalendarDataOfDay>();

}
