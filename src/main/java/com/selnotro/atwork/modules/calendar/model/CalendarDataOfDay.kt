/*
 * Mutable per-day record: numeric day fields, display text, two flags and schedules.
 */
package com.selnotro.atwork.modules.calendar.model

class CalendarDataOfDay {

    var dayOfWeek = 0;

    var dayOfMonth = 0;

    var dayOfYear = 0;

    var time: Long = 0;

    var showDay = ""

    var hasSchedules = false

    var isClicked = false

    val schedules = ArrayList<CalendarDataOfDaySchedules>();

}
