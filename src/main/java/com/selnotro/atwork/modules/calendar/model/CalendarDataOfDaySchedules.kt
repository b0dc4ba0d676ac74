package com.selnotro.atwork.modules.calendar.model

/**
 * One schedule shown on a day cell: which schedule, and the begin time of the occurrence that
 * falls on (or spans) that day.
 */
class CalendarDataOfDaySchedules {

    var scheduleId: String? = null

    var beginTime: Long = 0
}
