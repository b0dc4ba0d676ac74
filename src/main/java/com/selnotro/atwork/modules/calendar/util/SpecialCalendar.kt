/*
 * Calendar arithmetic for building a month grid: leap-year test, days in a month, weekday of a
 * month's first day, and weekday of a yyyy-MM-dd string. getDaysOfMonth and getWeekdayOfMonth
 * store their results in the instance fields before returning them.
 */
package com.selnotro.atwork.modules.calendar.util

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 日历辅助
 */
class SpecialCalendar {
    private var dayOfWeek: Int = 0
    private var daysOfMonth: Int = 0

    /**
     * 是否为闰年
     */
    fun isLeapYear(year: Int): Boolean {
        // Gregorian rule: 2000 is leap (divisible by 400), 1900 is not (by 100 but not 400), 2024
        // is (by 4, not by 100).
        return (year % 100 == 0 && year % 400 == 0) || (year % 100 != 0 && year % 4 == 0)
    }

    /**
     * 某月的天数
     */
    fun getDaysOfMonth(isLeapYear: Boolean, month: Int): Int {
        // Month is 1-based. A month outside 1..12 leaves the field unchanged and returns the
        // previous call's value, or 0 on a fresh instance.
        when (month) {
            1, 3, 5, 7, 8, 10, 12 -> daysOfMonth = 31
            4, 6, 9, 11 -> daysOfMonth = 30
            2 ->
                //判断是否是闰年
                daysOfMonth = if (isLeapYear) {
                    29
                } else {
                    28
                }

            else -> {
            }
        }
        return daysOfMonth
    }

    /**
     * 某年的某月的首天是星期几
     */
    fun getWeekdayOfMonth(year: Int, month: Int): Int {
        val cal: Calendar = Calendar.getInstance()
        // java.util.Calendar months start at 0, hence month - 1.
        cal.set(year, month - 1, 1)
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Subtracting 1 gives 0 for Sunday
        // through 6 for Saturday, usable as a column offset.
        dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1

        return dayOfWeek
    }

    /**
     * 给定时间日期[yyyy-MM-dd]（默认获取当前日期)，返回星期几
     */
    fun getDayofWeek(dateTime: String): Int {
        val calendar = Calendar.getInstance()
        // An empty string means today.
        if (dateTime == "") {
            calendar.time = Date(System.currentTimeMillis())
        } else {
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date = try {
                format.parse(dateTime)
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
            // If parsing fails, the calendar keeps the current time, so today's weekday is
            // returned.
            if (date != null) {
                calendar.time = Date(date.time)
            }
        }
        // Unlike getWeekdayOfMonth, this returns the raw 1..7 value with Sunday as 1.
        return calendar.get(Calendar.DAY_OF_WEEK)
    }

}
