/*
 * Formats calendar schedule times into display text and does the date arithmetic behind it, all as
 * static helpers in a companion object. Dates move around as yyyyMMdd numbers and times of day as
 * HHmm numbers. The formatters pad the time to four digits, join it to the date, turn that text
 * into milliseconds through TimeViewUtil.getScheduleTime, and then choose a template by two tests:
 * whether the day lies between yesterday and tomorrow, and whether it lies outside the current
 * year. The repeat rules "daily", "weekly", "workday", "monthly" and "yearly" drive getEndTime,
 * which steps a date to its next occurrence; exclusion skipping, conflict filtering and repeat-end
 * text are built on it.
 */
package com.selnotro.atwork.modules.calendar.util

import android.content.Context
import android.text.TextUtils
import android.text.format.DateUtils
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.calendar.model.ScheduleConflictsData
import com.selnotro.atwork.infrastructure.model.calendar.ExcludeBaseData
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesListData
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.infrastructure.utils.language.LanguageUtil
import com.selnotro.atwork.modules.calendar.model.CalendarDataOfDay
import com.selnotro.atwork.modules.calendar.service.CalendarSendToolListener
import com.selnotro.atwork.utils.TimeViewUtil
import com.w6s.ctxApp
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date

/**
 * Has no instance state; every member is in the companion object, so callers use
 * CalendarDateUtil.member directly.
 */
class CalendarDateUtil {
    companion object {

        /**
         * These labels are read from ctxApp once, when the companion object is first initialised,
         * so the application context must exist by then. Later resource or locale changes do not
         * alter them.
         */
        val REMIND_FALSE = ctxApp.getString(R.string.remind_false)
        val REMIND_NOW_NAME = ctxApp.getString(R.string.remind_now_time)
        val REMIND_FIVE_MIN_NAME = ctxApp.getString(R.string.remind_five_min)
        val REMIND_FIFTEEN_MIN_NAME = ctxApp.getString(R.string.remind_fifteen_min)
        val REMIND_ONE_HOUR_NAME = ctxApp.getString(R.string.remind_one_hour)
        val REMIND_DAY_NAME = ctxApp.getString(R.string.remind_one_day)
        val FULL_REMIND_NOW_NAME = ctxApp.getString(R.string.full_remind_now_time)
        val FULL_REMIND_ONE_DAY_NAME = ctxApp.getString(R.string.full_remind_one_day)
        val FULL_REMIND_TWO_DAY_NAME = ctxApp.getString(R.string.full_remind_two_day)
        val FULL_REMIND_WEEK_NAME = ctxApp.getString(R.string.full_remind_one_week)
        val REPEAT_NONE_NAME = ctxApp.getString(R.string.schedules_repeat_none)
        val REPEAT_DAILY_NAME = ctxApp.getString(R.string.schedules_repeat_daily)
        val REPEAT_WEEKLY_NAME = ctxApp.getString(R.string.schedules_repeat_week)
        val REPEAT_MONTHLY_NAME = ctxApp.getString(R.string.schedules_repeat_month)
        val REPEAT_YEARLY_NAME = ctxApp.getString(R.string.schedules_repeat_year)
        val REPEAT_WORK_DAY_NAME = ctxApp.getString(R.string.schedules_repeat_work)

        /**
         * 获取完整时间表达式
         */
        fun getTimeStr(
            context: Context,
            startDate: Long,
            endDate: Long
        ): String {

            // Both arguments are passed as decimal text to TimeViewUtil.getScheduleTime. Its
            // result is used below as a millisecond timestamp: it is compared with DAY_IN_MILLIS
            // and passed to getStringForMillis.
            val startTime = TimeViewUtil.getScheduleTime("" + startDate)
            val endTime = TimeViewUtil.getScheduleTime("" + endDate)

            // cross depends on the length of the span, not on the calendar dates. 23:00 to 01:00
            // the next day is under DAY_IN_MILLIS, so it stays false and the end is written with
            // the short end template rather than the between-dates template.
            var cross = false

            // 判断是否跨天
            if ((endTime - startTime) >= DateUtils.DAY_IN_MILLIS) {
                cross = true
            }

            // The date text switches to the year-bearing format3 only when the time falls outside
            // the current-year window that isBeyondYear checks.
            val dateStr1 = checkBeyondYear1(startTime, isBeyondYear(startTime))
            val dateStr2 = checkBeyondYear1(endTime, isBeyondYear(endTime))
            var timeStr1 = TimeUtil.getStringForMillis(startTime, "HH:mm")
            // Midnight is written as the getDayUserViewTime prefix plus "00:00", because the
            // 12-hour "h:mm" pattern would show hour 0 as "12:00". Every other time gets the
            // prefix plus h:mm.
            timeStr1 = if (timeStr1 == "00:00") {
                TimeViewUtil.getDayUserViewTime(startTime) + "00:00"
            } else {
                TimeViewUtil.getDayUserViewTime(startTime) + TimeUtil.getStringForMillis(startTime, "h:mm")
            }
            // When start and end share the same getDayUserViewTime prefix, the end shows the bare
            // h:mm, so the prefix is not repeated. A midnight end keeps its prefix in both
            // branches.
            var timeStr2 = if (TimeViewUtil.getDayUserViewTime(startTime) == TimeViewUtil.getDayUserViewTime(endTime)) {
                if (TimeUtil.getStringForMillis(endTime, "HH:mm") == "00:00") {
                    TimeViewUtil.getDayUserViewTime(endTime) + "00:00"
                } else {
                    TimeUtil.getStringForMillis(endTime, "h:mm")
                }
            } else {
                if (TimeUtil.getStringForMillis(endTime, "HH:mm") == "00:00") {
                    TimeViewUtil.getDayUserViewTime(endTime) + "00:00"
                } else {
                    TimeViewUtil.getDayUserViewTime(endTime) + TimeUtil.getStringForMillis(endTime, "h:mm")
                }
            }
            var result = ""
            // Days in the near window put the weekday first and then the format5 date into the
            // begin template. Other days put the year-aware dateStr1 first and then the weekday.
            // In both cases the short end template follows only for spans under a day.
            if (isLatelyDay(startTime)) {
                result += String.format(
                    context.getString(R.string.calednar_show_begin_time),
                    TimeViewUtil.getWeekByTime(startTime),
                    TimeUtil.getStringForMillis(startTime, TimeUtil.getTimeFormat5(ctxApp)),
                    timeStr1
                )
                if (!cross) {
                    result += String.format(context.getString(R.string.calednar_show_end_time), timeStr2)
                }
            } else {
                result += String.format(
                    context.getString(R.string.calednar_show_begin_time),
                    dateStr1,
                    TimeViewUtil.getWeekByTime(startTime),
                    timeStr1
                )
                if (!cross) {
                    result += String.format(context.getString(R.string.calednar_show_end_time), timeStr2)
                }
            }

            // Spans of at least a day add an end part through the between template. For a near end
            // day, the weekday, a space and the format5 date form one argument. Otherwise dateStr2
            // is one argument and the weekday runs straight into timeStr2.
            if (cross) {
                if (isLatelyDay(endTime)) {
                    result += String.format(
                        context.getString(R.string.calednar_show_between_time),
                        TimeViewUtil.getWeekByTime(endTime) + " " + TimeUtil.getStringForMillis(
                            endTime,
                            TimeUtil.getTimeFormat5(ctxApp)
                        ),
                        timeStr2
                    )
                } else {
                    result += String.format(
                        context.getString(R.string.calednar_show_between_time),
                        dateStr2,
                        TimeViewUtil.getWeekByTime(endTime) + timeStr2
                    )
                }
            }

            return result
        }


        /**
         * 重复日程 展示的时候以第一次为准。例如 20160701日重复周日程，但是设定的excludes，20160705 是自己的时间，那么应该展示
         * 20160708的日程，因此这里对循环日程做一下调整处理
         *
         * 如果本身就是正常日程，返回原本的时间
         */
        fun getRepeatScheduleBeginDate(
            startDate: Long,
            excludes: ArrayList<ExcludeBaseData>,
            repeatType: String
        ): Long {
            // startDate is a yyyyMMdd number. Each exclusion is visited once, in list order. While
            // the current date lies inside that exclusion's beginTime..endTime range (both ends
            // inclusive), the date is advanced by getEndTime for repeatType. Example: weekly from
            // 20160701 with an exclusion covering 20160701–20160705 moves to 20160708 and stops
            // there. An exclusion earlier in the list is not checked again after a later one moves
            // the date.
            var resultDate = startDate
            var checkRepeat: Boolean
            for (data in excludes) {
                checkRepeat = true
                while (checkRepeat) {
                    if (data.beginTime <= resultDate && data.endTime >= resultDate) {
                        resultDate = getEndTime(resultDate.toString(), repeatType).toLong()
                    } else {
                        checkRepeat = false
                    }
                }
            }
            return resultDate
        }


        /**
         * 详情日程表达式,年月日星期几 上午几:几分
         */
        fun scheduleDetailTimeStr(context: Context, schedulesListData: SchedulesListData): String {

            var startDate = schedulesListData.beginDate
            var urlTime = schedulesListData.urlBeginTime
            // A repeating entry shown for one occurrence uses urlBeginTime when it is positive,
            // and beginDate otherwise. Non-repeating entries always use beginDate, even when
            // urlBeginTime is set.
            var tempDate = if (urlTime > 0) urlTime else startDate
            if (schedulesListData.repeatType == "none") {
                tempDate = schedulesListData.beginDate
            }

            // The chosen date is moved past any exclusions before formatting, so the detail shows
            // the first occurrence that is not excluded. The schedule's own HHmm begin and end,
            // spanDays and fullTime are then handed to the six-argument overload.
            startDate = getRepeatScheduleBeginDate(
                tempDate,
                schedulesListData.excludes,
                schedulesListData.repeatType
            )

            return scheduleDetailTimeStr(
                context,
                startDate,
                schedulesListData.beginTime,
                schedulesListData.spanDays,
                schedulesListData.endTime,
                schedulesListData.fullTime
            )
        }

        /**
         * 详情日程表达式,年月日星期几 上午几:几分
         */
        fun scheduleDetailBeginTimeStr(context: Context, startDate: Long, beginHhmm: Long, fullTime: Boolean): String {
            // Pads beginHhmm to four digits, so 930 becomes "0930". Joined to 20160701 this gives
            // "201607010930". Without the padding the joined text would be one digit short and
            // would read differently.
            val beginTimeStr = StringBuilder(beginHhmm.toString())
            var beginPaddingSize = 4 - beginTimeStr.length
            while (beginPaddingSize > 0) {
                beginTimeStr.insert(0, "0")
                beginPaddingSize--
            }

            val startTime = TimeViewUtil.getScheduleTime(startDate.toString() + beginTimeStr)

            val dateStr1 = checkBeyondYear1(startTime, isBeyondYear(startTime))
            // Unlike the two-time formatters, this one has no midnight case, so a 0000 begin goes
            // through "h:mm" like any other time.
            val timeStr1 = TimeViewUtil.getDayUserViewTime(startTime) + TimeUtil.getStringForMillis(startTime, "h:mm")
            var result = ""
            if (isLatelyDay(startTime)) {
                // Timed entries use the begin-only template. Near days lead with the weekday and
                // the format5 date; others lead with the year-aware date and then the weekday.
                if (!fullTime) {
                    result = String.format(
                        context.getString(R.string.calednar_show_just_begin_time),
                        TimeViewUtil.getWeekByTime(startTime),
                        TimeUtil.getStringForMillis(startTime, TimeUtil.getTimeFormat5(ctxApp)),
                        timeStr1
                    )
                } else {
                    // All-day entries drop the time entirely. getFullTimeStr decides between a
                    // yesterday, today or tomorrow label and a weekday suffix, so both fullTime
                    // branches pass the same format5 text.
                    val dataStr = TimeUtil.getStringForMillis(startTime, TimeUtil.getTimeFormat5(ctxApp))
                    result = getFullTimeStr(startTime, dataStr)
                }
            } else {
                if (!fullTime) {
                    result = String.format(
                        context.getString(R.string.calednar_show_just_begin_time),
                        dateStr1,
                        TimeViewUtil.getWeekByTime(startTime),
                        timeStr1
                    )
                } else {
                    val dataStr = TimeUtil.getStringForMillis(startTime, TimeUtil.getTimeFormat5(ctxApp))
                    result = getFullTimeStr(startTime, dataStr)
                }
            }
            return result
        }


        /**
         * 详情日程表达式,年月日星期几 上午几:几分
         */
        fun scheduleDetailTimeStr(
            context: Context,
            startDate: Long,
            beginHhmm: Long,
            spanDays: Int = 0,
            endHhmm: Long,
            fullTime: Boolean
        ): String {
            // Both HHmm values are padded to four digits the same way, so they can be appended to
            // an eight-digit yyyyMMdd date to form the text that TimeViewUtil.getScheduleTime
            // receives.
            val beginTimeStr = StringBuilder(beginHhmm.toString())
            var beginPaddingSize = 4 - beginTimeStr.length
            while (beginPaddingSize > 0) {
                beginTimeStr.insert(0, "0")
                beginPaddingSize--
            }

            val endTimeStr = StringBuilder(endHhmm.toString())
            var endPaddingSize = 4 - endTimeStr.length
            while (endPaddingSize > 0) {
                endTimeStr.insert(0, "0")
                endPaddingSize--
            }

            val startTime: String
            val endTime: String
            val endDateStrTemp: String
            // For multi-day entries, the end date text comes from
            // TimeViewUtil.getEndTime(startDate, spanDays) and carries endHhmm. A single-day entry
            // puts both times on startDate.
            if (spanDays > 0) {
                endDateStrTemp = TimeViewUtil.getEndTime(startDate.toString(), spanDays)
                startTime = startDate.toString() + beginTimeStr
                endTime = endDateStrTemp + endTimeStr
            } else {
                startTime = startDate.toString() + beginTimeStr
                endTime = startDate.toString() + endTimeStr
                // An empty endDateStrTemp marks a single-day entry. The check before the end part
                // depends on this to leave out the separate end-date section.
                endDateStrTemp = ""
            }

            val startTimeStamp = TimeViewUtil.getScheduleTime(startTime)
            val endTimeStamp = TimeViewUtil.getScheduleTime(endTime)

            val dateStr1 = checkBeyondYear1(startTimeStamp, isBeyondYear(startTimeStamp))
            val dateStr2 = checkBeyondYear1(endTimeStamp, isBeyondYear(endTimeStamp))
            var timeStr1 = TimeUtil.getStringForMillis(startTimeStamp, "HH:mm")
            timeStr1 = if (timeStr1 == "00:00") {
                TimeViewUtil.getDayUserViewTime(startTimeStamp) + "00:00"
            } else {
                TimeViewUtil.getDayUserViewTime(startTimeStamp) + TimeUtil.getStringForMillis(startTimeStamp, "h:mm")
            }
            var timeStr2 =
                if (TimeViewUtil.getDayUserViewTime(startTimeStamp) == TimeViewUtil.getDayUserViewTime(endTimeStamp)) {
                    if (TimeUtil.getStringForMillis(endTimeStamp, "HH:mm") == "00:00") {
                        TimeViewUtil.getDayUserViewTime(endTimeStamp) + "00:00"
                    } else {
                        TimeUtil.getStringForMillis(endTimeStamp, "h:mm")
                    }
                } else {
                    if (TimeUtil.getStringForMillis(endTimeStamp, "HH:mm") == "00:00") {
                        TimeViewUtil.getDayUserViewTime(endTimeStamp) + "00:00"
                    } else {
                        TimeViewUtil.getDayUserViewTime(endTimeStamp) + TimeUtil.getStringForMillis(endTimeStamp, "h:mm")
                    }
                }
            var result = ""
            if (isLatelyDay(startTimeStamp)) {
                if (!fullTime) {
                    result += String.format(
                        context.getString(R.string.calednar_show_begin_time),
                        TimeViewUtil.getWeekByTime(startTimeStamp),
                        TimeUtil.getStringForMillis(startTimeStamp, TimeUtil.getTimeFormat5(ctxApp)),
                        timeStr1
                    )
                    // Only single-day entries add the short end template here. Multi-day entries
                    // get their end from the between section further down, so the end is never
                    // written twice.
                    if (spanDays <= 0) {
                        result += String.format(context.getString(R.string.calednar_show_end_time), timeStr2)
                    }
                } else {
                    // An all-day begin shows only the day text from getFullTimeStr, with no time
                    // of day, in both the near-day and other-day branches.
                    val dataStr = TimeUtil.getStringForMillis(startTimeStamp, TimeUtil.getTimeFormat5(ctxApp))
                    result += getFullTimeStr(startTimeStamp, dataStr)
                }
            } else {
                if (!fullTime) {
                    result += String.format(
                        context.getString(R.string.calednar_show_begin_time),
                        dateStr1,
                        TimeViewUtil.getWeekByTime(startTimeStamp),
                        timeStr1
                    )
                    if (spanDays <= 0) {
                        result += String.format(context.getString(R.string.calednar_show_end_time), timeStr2)
                    }
                } else {
                    val dataStr = TimeUtil.getStringForMillis(startTimeStamp, TimeUtil.getTimeFormat5(ctxApp))
                    result += getFullTimeStr(startTimeStamp, dataStr)
                }
            }

            // Reached only for multi-day entries. Timed ends use the between template. All-day
            // ends wrap getFullTimeStr output in the between_full_time template.
            if (!TextUtils.isEmpty(endDateStrTemp)) {
                if (isLatelyDay(endTimeStamp)) {
                    if (!fullTime) {
                        result += String.format(
                            context.getString(R.string.calednar_show_between_time),
                            TimeViewUtil.getWeekByTime(endTimeStamp) + " " + TimeUtil.getStringForMillis(
                                endTimeStamp,
                                TimeUtil.getTimeFormat5(ctxApp)
                            ),
                            timeStr2
                        )
                    } else {
                        val dataStr = TimeUtil.getStringForMillis(endTimeStamp, TimeUtil.getTimeFormat5(ctxApp))
                        result += String.format(
                            context.getString(R.string.calednar_show_between_full_time),
                            getFullTimeStr(endTimeStamp, dataStr)
                        )
                    }
                } else {
                    if (!fullTime) {
                        // When start and end prefixes differ, timeStr2 already begins with the
                        // end's getDayUserViewTime prefix. The prefix is inserted only when
                        // timeStr2 lacks it, so it is never doubled.
                        result += String.format(
                            context.getString(R.string.calednar_show_between_time),
                            dateStr2, TimeViewUtil.getWeekByTime(TimeViewUtil.getScheduleTime(endTime)) + (if (timeStr2.startsWith(TimeViewUtil.getDayUserViewTime(endTimeStamp))) "" else TimeViewUtil.getDayUserViewTime(endTimeStamp)) + timeStr2
                        )
                    } else {
                        val dataStr = TimeUtil.getStringForMillis(endTimeStamp, TimeUtil.getTimeFormat5(ctxApp))
                        result += String.format(
                            context.getString(R.string.calednar_show_between_full_time),
                            getFullTimeStr(endTimeStamp, dataStr)
                        )
                    }
                }
            }

            return result
        }

        /**
         * 是否为最近的三天之内的
         */
        private fun isLatelyDay(time: Long): Boolean {
            // The three OR'd ranges join into one window, from getDayAfterSomeDayInMillis(-1) up
            // to but not including getDayAfterSomeDayInMillis(2). These are the same three ranges
            // getFullTimeStr labels as yesterday, today and tomorrow.
            val yesterday = TimeUtil.getDayAfterSomeDayInMillis(-1)
            return (time >= yesterday && time < TimeUtil.getDayAfterSomeDayInMillis(
                0
            ) || time >= TimeUtil.getDayAfterSomeDayInMillis(0)
                    && time < TimeUtil.getDayAfterSomeDayInMillis(1) || time >= TimeUtil.getDayAfterSomeDayInMillis(1)
                    && time < TimeUtil.getDayAfterSomeDayInMillis(2))
        }


        /**
         * 添加日程的时候时间选择器选择的时间转换为日程时间
         */
        fun changeTypeChoiceDayTime(choiceDataOfDayTime: String): Long {
            // Parses twelve-digit yyyyMMddHHmm text in the default time zone. SimpleDateFormat is
            // lenient by default, so a field out of range, such as month 13, rolls into the next
            // year instead of failing.
            try {
                val format = SimpleDateFormat("yyyyMMddHHmm")
                val date = format.parse(choiceDataOfDayTime)
                // A parse failure and a result before the epoch both yield 0, so a caller cannot
                // tell these cases from each other by the return value.
                if (date != null && date.time >= 0) {
                    return date.time
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return 0
        }

        /**
         * 计算两个日程 时间差
         */
        fun getFewDay(beginStr: String?, endStr: String?): Int {
            // Returns whole days between two yyyyMMddHHmm stamps, truncated. 202401011000 to
            // 202401030900 is 47 hours, which gives 1. The result is 0 when the end is not after
            // the begin, when the gap is under 24 hours, or when parsing fails.
            try {
                val format = SimpleDateFormat("yyyyMMddHHmm")
                val date = format.parse(beginStr)
                val date2 = format.parse(endStr)
                if (date != null && date2 != null &&
                    date2.time - date.time > 0
                    && ((date2.time - date.time) / day).toInt() >= 1
                ) {
                    return ((date2.time - date.time) / day).toInt()
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return 0
        }


        /**
         * 根据时间、重复周期返回 结束日期 yyyyMMdd
         */
        fun getEndTime(beginTimeStr: String, status: String): Int {
            // Returns the next occurrence after a yyyyMMdd date as a yyyyMMdd Int, or -1 if the
            // text cannot be parsed. The parsed value is local midnight of that date.
            try {
                var endTime: Long = -1
                val format = SimpleDateFormat("yyyyMMdd")
                val beginTime = format.parse(beginTimeStr)
                if (beginTime != null) {
                    // "daily" and "weekly" add fixed multiples of day in milliseconds. The other
                    // three use Calendar, so month lengths and leap years are respected.
                    when (status) {
                        "daily" ->
                            endTime = beginTime.time + day * 1L
                        "weekly" ->
                            endTime = beginTime.time + day * 7L

                        "workday" -> {
                            // Advances at least one day, then keeps going past Saturday and
                            // Sunday. From Friday 20240105 it steps to Saturday and Sunday and
                            // stops on Monday 20240108. From a Wednesday it gives the Thursday.
                            val mCalendar = Calendar.getInstance()
                            mCalendar.time = Date(beginTime.time)
                            do {
                                mCalendar.add(Calendar.DAY_OF_MONTH, 1)
                            } while (mCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY
                                || mCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
                            endTime = mCalendar.timeInMillis
                        }

                        "monthly" -> {
                            // Calendar.add clamps to the last valid day of the target month, so
                            // 20240131 gives 20240229. The same clamping makes "yearly" turn
                            // 20240229 into 20250228.
                            val mCalendar = Calendar.getInstance()
                            mCalendar.time = Date(beginTime.time)
                            mCalendar.add(Calendar.MONTH, 1)
                            endTime = mCalendar.timeInMillis
                        }

                        "yearly" -> {
                            val mCalendar = Calendar.getInstance()
                            mCalendar.time = Date(beginTime.time)
                            mCalendar.add(Calendar.YEAR, 1)
                            endTime = mCalendar.timeInMillis
                        }
                    }

                    return TimeUtil.getStringForMillis(endTime, "yyyyMMdd").toInt()
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return -1
        }

        /**
         * 根据时间、天数返回 结束日期
         */
        fun getEndTime(beginTimeStr: String, days: Long): Int {
            // Adds days × 24 hours to local midnight of the parsed yyyyMMdd date; a negative count
            // goes backward. "20240130" with 3 gives 20240202. The result is -1 if the text cannot
            // be parsed.
            try {
                val endTime: Long
                val format = SimpleDateFormat("yyyyMMdd")
                val beginTime = format.parse(beginTimeStr)
                if (beginTime != null) {
                    endTime = beginTime.time + day * days

                    return TimeUtil.getStringForMillis(endTime, "yyyyMMdd").toInt()
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return -1
        }

        /**
         * 当状态为 工作日重复，并且周六日不重复
         */
        fun isWorkRepeat(status: String, data: CalendarDataOfDay): Boolean {
            // Returns true only when the rule is "workday" and the day is a Saturday or Sunday,
            // that is, a day on which such a rule has no occurrence. For any other status the
            // result is false.
            if (status == "workday") {
                //周六 周日不重复，周一至周五重复
                if (data.dayOfWeek == Calendar.SUNDAY || data.dayOfWeek == Calendar.SATURDAY) {
                    return true
                }
            }
            return false
        }

        /**
         * 判断时间是否是明年或者去年的
         */
        fun isBeyondYear(time: Long): Boolean {
            // The comparisons are strict, so a time equal to either TimeUtil bound still counts as
            // inside the current-year window.
            return (time > TimeUtil.getNextYearTimeInMillis()
                    || time < TimeUtil.getThisYearTimeInMillis())
        }

        /**
         * 按是否跨年选择日期格式
         */
        fun checkBeyondYear1(time: Long, isBeyondYear: Boolean): String {
            // format3 is used for times outside the current-year window. Otherwise format5 is
            // used, the same format the near-day branches elsewhere in this class use.
            return if (isBeyondYear) {
                TimeUtil.getStringForMillis(time, TimeUtil.getTimeFormat3(ctxApp))
            } else {
                TimeUtil.getStringForMillis(time, TimeUtil.getTimeFormat5(ctxApp))
            }
        }

        /**
         * 按是否跨年选择日期格式
         */
        fun checkBeyondYear2(time: Long, isBeyondYear: Boolean): String {
            // Same choice as checkBeyondYear1, but with the format8 and format6 pair for outside
            // and inside the window.
            return if (isBeyondYear) {
                TimeUtil.getStringForMillis(time, TimeUtil.getTimeFormat8(ctxApp))
            } else {
                TimeUtil.getStringForMillis(time, TimeUtil.getTimeFormat6(ctxApp))
            }
        }

        /**
         * 把long型的时间前补零为4位字符串，如:0310
         */
        fun timeLongToStr(time: Long): String {
            // Pads to at least four characters: 5 becomes "0005" and 310 becomes "0310". Values of
            // four or more digits come back unchanged.
            val timeStr = StringBuilder(time.toString())
            var paddingSize = 4 - timeStr.length
            while (paddingSize > 0) {
                timeStr.insert(0, "0")
                paddingSize--
            }
            return timeStr.toString()
        }

        /**
         * Gives the same padding as timeLongToStr, built with string concatenation.
         * schedulesListTime uses it to join HHmm values to yyyyMMdd dates.
         */
        fun timeReplenishStr(time: Long): String {
            var timeStr = time.toString()
            var paddingSize = 4 - timeStr.length
            while (paddingSize > 0) {
                timeStr = "0" + timeStr
                paddingSize--
            }
            return timeStr
        }

        /**
         * 占用的时间时候 跨天处理
         */
        fun schedulesListTime(time: Long, data: SchedulesListData, listener: CalendarSendToolListener<String>): String {
            // time is the yyyyMMdd day being shown. The returned text is the schedule's range on
            // that day. The listener receives the HHmm where the schedule stops on that day, with
            // "2359" paired with the "-23:59" or all-day labels.
            var beginTime = data.beginDate
            var endTime = data.endDate
            var result: String

            // All-day entries return the all-day label and report "2359" before any date logic
            // runs.
            if (data.fullTime) {
                result = ctxApp.getString(R.string.schedules_all_day)
                listener.onResult("2359")
                return result
            }
            // A repeating entry uses urlBeginTime as this occurrence's begin date, so the
            // comparisons below work on the occurrence rather than on the first instance.
            if (data.repeatType != "none") {
                beginTime = data.urlBeginTime
            }
            // For multi-day entries the end date is derived from the occurrence begin plus
            // spanDays, rather than taken from endDate.
            if (data.spanDays > 0) {
                endTime = getEndTime(beginTime.toString(), data.spanDays.toLong()).toLong()
            }
            // On the start day, a multi-day entry shows "HH:mm-23:59" and reports "2359". A
            // single-day entry shows begin-end and reports its padded end HHmm.
            if (beginTime == time) { //表示开始为当前日期
                var timeStr: String
                var startTimeStr: String
                var endTimeStr: String
                if (data.spanDays > 0) {
                    startTimeStr =
                        TimeUtil.getStringForMillis(TimeViewUtil.getScheduleTime(beginTime.toString() + timeReplenishStr(data.beginTime)), "HH:mm")
                    result = "2359"
                    timeStr = "$startTimeStr-23:59"
                    listener.onResult(result)
                } else {
                    startTimeStr =
                        TimeUtil.getStringForMillis(TimeViewUtil.getScheduleTime(beginTime.toString() + timeReplenishStr(data.beginTime)), "HH:mm")
                    endTimeStr =
                        TimeUtil.getStringForMillis(TimeViewUtil.getScheduleTime(endTime.toString() + timeReplenishStr(data.endTime)), "HH:mm")
                    result = timeReplenishStr(data.endTime)
                    listener.onResult(result)
                    timeStr = "$startTimeStr-$endTimeStr"
                }
                return timeStr
            } else {
                var timeStr: String
                var startTimeStr: String
                var endTimeStr: String
                // yyyyMMdd numbers have a fixed width, so plain numeric order is date order, and
                // beginTime + 1 <= time means strictly after the begin day. With begin 20240130
                // and end 20240202, the day 20240201 counts as a middle day.
                if (beginTime + 1 <= time && time < endTime) {
                    //表示中间
                    result = "2359"
                    timeStr = ctxApp.getString(R.string.schedules_all_day)
                    listener.onResult(result)
                } else {
                    // On the last day of a multi-day entry, the range runs from "00:00" to the
                    // entry's end time.
                    if (time == endTime) { //表示结束
                        result = timeReplenishStr(data.endTime)
                        startTimeStr = "00:00"
                        endTimeStr =
                            TimeUtil.getStringForMillis(TimeViewUtil.getScheduleTime(endTime.toString() + timeReplenishStr(data.endTime)), "HH:mm")
                        timeStr = "$startTimeStr-$endTimeStr"
                        listener.onResult(result)
                    } else {
                        // Any other day falls back to the all-day label and "2359".
                        result = "2359"
                        timeStr = ctxApp.getString(R.string.schedules_all_day)
                        listener.onResult(result)
                    }

                }

                return timeStr
            }
        }

        /**
         * 按开始时间排序，开始时间相同则按创建时间
         */
        fun schedulesSort(data1: SchedulesListData, data2: SchedulesListData, calendarDataOfDay: CalendarDataOfDay): Int {
            // Works as a comparator. The begin date is chosen as in schedulesListTime. An entry
            // that began on an earlier day than the cell compares as if it started at 0000, so it
            // comes before same-day starts. For example, a schedule from yesterday at 1500 ranks
            // ahead of today's 0900. Equal HHmm values fall back to ascending createTime.
            var beginTime1 = data1.beginDate
            var beginMill1 = data1.beginTime
            var beginTime2 = data2.beginDate
            var beginMill2 = data2.beginTime
            if (data1.repeatType != "none") {
                beginTime1 = data1.urlBeginTime
            }
            if (data2.repeatType != "none") {
                beginTime2 = data2.urlBeginTime
            }
            if (beginTime1 < calendarDataOfDay.time) {
                beginMill1 = 0
            }
            if (beginTime2 < calendarDataOfDay.time) {
                beginMill2 = 0
            }
            if (beginMill1 == beginMill2) {
                return data1.createTime.compareTo(data2.createTime)
            }
            return beginMill1.compareTo(beginMill2)
        }

        /**
         * 是否是今天
         */
        fun isToday(time: Long): Boolean {
            // time must be a yyyyMMdd number. It is compared with today's date in the default time
            // zone.
            val timeStr = TimeUtil.getStringForMillis(System.currentTimeMillis(), "yyyyMMdd")
            return time == timeStr.toLong()
        }


        /**
         * 获取提醒用下一个几小时时间戳
         */
        fun getNextHourTimeBySchedule(scheduleDate: Long, hours: Int): Long {
            // 今天以当前小时为基准，否则以当天8点为基准，再加上指定小时数
            var calender = Calendar.getInstance()
            var reminderCalender = Calendar.getInstance()
            var date: Date
            // For today, the date parses to midnight and the hour is then set to the current hour,
            // so minutes are 0: at 14:37 with hours 1 the result is today at 15:00. Any other date
            // starts from 08:00 of that date, so hours 2 gives 10:00.
            if (isToday(scheduleDate)) {
                date = SimpleDateFormat("yyyyMMdd").parse(scheduleDate.toString())
            } else {
                date = SimpleDateFormat("yyyyMMddHHmm").parse(scheduleDate.toString() + "0800")
            }
            calender.setTimeInMillis(System.currentTimeMillis())
            reminderCalender.setTimeInMillis(date.time)
            if (isToday(scheduleDate)) {
                reminderCalender.set(Calendar.HOUR_OF_DAY, calender.get(Calendar.HOUR_OF_DAY))
            } else {
                reminderCalender.set(Calendar.HOUR_OF_DAY, reminderCalender.get(Calendar.HOUR_OF_DAY))
            }
            reminderCalender.add(Calendar.HOUR_OF_DAY, hours)
            return reminderCalender.getTimeInMillis()
        }

        /**
         * 在给定时间上加上几分钟
         */
        fun getNextHourTime(time: Long, minutes: Int): Long {
            // Adds minutes, not hours. Calendar.add carries across day boundaries, so 23:50 plus
            // 20 gives 00:10 on the next day.
            var calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            calendar.add(Calendar.MINUTE, minutes)
            return calendar.timeInMillis

        }

        /**
         * 返回几年之后的时间
         */
        fun getFewYearLater(date: String, years: Int): Long {
            // Returns a yyyyMMdd number. Calendar.add clamps, so 20240229 plus 1 year gives
            // 20250228. If parsing fails, endTime is still the current moment, so today's date
            // comes back unshifted.
            var endTime = Calendar.getInstance()
            try {
                val format = SimpleDateFormat("yyyyMMdd")
                val beginTime = format.parse(date)
                if (beginTime != null) {
                    endTime.timeInMillis = beginTime.time
                    endTime.add(Calendar.YEAR, years)
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return TimeUtil.getStringForMillis(endTime.timeInMillis, "yyyyMMdd").toLong()
        }

        /**
         * 返回几天之后的时间
         */
        fun getLaterDay(date: String, days: Int): Long {
            // Unlike getFewYearLater, this returns milliseconds: local midnight of the date
            // shifted by days. If parsing fails it returns the current moment. The callers in this
            // class format the result back to yyyyMMdd.
            var endTime = Calendar.getInstance()
            try {
                val format = SimpleDateFormat("yyyyMMdd")
                val beginTime = format.parse(date)
                if (beginTime != null) {
                    endTime.timeInMillis = beginTime.time
                    endTime.add(Calendar.DAY_OF_MONTH, days)
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return endTime.timeInMillis
        }

        /**
         * 获取日程重复的表达式
         */
        fun getScheduleRepeatType(mActivity: Context, startDate: Long, endDate: Long, repeatType: String): String {
            // Builds the repeat text from fixed Chinese strings, not from resources. Weekly adds
            // the weekday of startDate, monthly adds its day of month, and yearly adds its format5
            // date. "none" and any other type give an empty string.
            var result = ""
            when (repeatType) {
                "none" -> {
                    result = ""
                }
                "daily" -> {
                    result = "每天重复"
                }
                "weekly" -> {
                    result =
                            ("每周" + TimeViewUtil.getWeek(TimeViewUtil.getScheduleTime(startDate.toString() + "0000"))) + "重复"
                }
                "workday" -> {
                    result = "工作日重复"
                }
                "monthly" -> {
                    result =
                            ("每月" + TimeUtil.getStringForMillis(TimeViewUtil.getScheduleTime(startDate.toString() + "0000"), "d") + "日") + "重复"
                }
                "yearly" -> {
                    result =
                            ("每年" + TimeUtil.getStringForMillis(TimeViewUtil.getScheduleTime(startDate.toString() + "0000"), TimeUtil.getTimeFormat5(mActivity))) + "重复"
                }
            }
            return result
        }

        /**
         * 获取日程重复的表达式的结束时间
         */
        fun getScheduleRepeatEndDate(
            mActivity: Context,
            mRepeatType: String,
            schedulesListData: SchedulesListData
        ): String {
            // Adds a clause naming the end date to mRepeatType. The repeat counts as open-ended
            // when endDate is on or after 31 December ten years ahead; with no exclusions, the
            // type comes back with nothing added.
            var newData: String
            var lastDay = 0
            var endDate = schedulesListData.endDate
            if (endDate >= getTenYearLater()) {
                if (schedulesListData.excludes == null || schedulesListData.excludes.isEmpty()) {
                    return mRepeatType
                }
            }

            var excludes = schedulesListData.excludes
            if (excludes != null && !excludes.isEmpty()) {
                // Sorts the excludes list in place by endTime, so the list's order is changed for
                // every other holder of the same list.
                Collections.sort(
                    excludes,
                    Comparator<ExcludeBaseData> { source, dist ->
                        if (source.endTime > dist.endTime) 1 else 0
                    })

                // An exclusion that ends exactly on endDate means the last occurrences are
                // excluded. The end moves to that exclusion's beginTime, and lastDay -1 then steps
                // back one more day. Example: endDate 20241231 with an exclusion from 20241220 to
                // 20241231 gives 20241219.
                for (data in excludes) {

                    if (data.endTime == endDate) {
                        lastDay = -1

                        endDate = data.beginTime
                    }
                }
            }

            // getLaterDay returns milliseconds, so they are formatted back to yyyyMMdd text before
            // the open-ended check and the display.
            var endTime = TimeUtil.getStringForMillis(getLaterDay(endDate.toString(), lastDay), "yyyyMMdd")
            var isBeyond = isBeyondYear(TimeViewUtil.getScheduleTime(endTime))
            val endYear = endTime.toLong()
            if (endYear >= getTenYearLater()) {
                return mRepeatType
            }
            // The year-bearing format7 is used when the end date falls outside the current-year
            // window. Otherwise format5 is used.
            newData = if (isBeyond) {
                ("，直到" + TimeUtil.getStringForMillis(
                    TimeViewUtil.getScheduleTime(endTime + "0000"),
                    TimeUtil.getTimeFormat7(mActivity)
                ) + "结束")
            } else {
                ("，直到" + TimeUtil.getStringForMillis(
                    TimeViewUtil.getScheduleTime(endTime + "0000"),
                    TimeUtil.getTimeFormat5(mActivity)
                ) + "结束")
            }
            return mRepeatType + newData
        }

        /**
         * 获取最近的循环日程结束时间
         */
        fun getExcludeEndDate(beginTime: Long, schedulesListData: SchedulesListData): Long {
            // Starts from beginTime. If an exclusion ends on the schedule's endDate, that
            // exclusion's beginTime replaces it. The result is always the day before the chosen
            // date, as a yyyyMMdd number: with no matching exclusion, beginTime 20240301 gives
            // 20240229.
            var endDate = beginTime
            var excludes = schedulesListData.excludes
            if (excludes != null && !excludes.isEmpty()) {
                Collections.sort(
                    excludes,
                    Comparator<ExcludeBaseData> { source, dist ->
                        if (source.endTime > dist.endTime) 1 else 0
                    })
                for (data in excludes) {
                    if (data.endTime == schedulesListData.endDate) {
                        endDate = data.beginTime
                    }
                }
            }
            val endTime = TimeUtil.getStringForMillis(getLaterDay(endDate.toString(), -1), "yyyyMMdd")
            val endYear = endTime.toLong()
            return endYear
        }

        /**
         * 获取10年之后的那天
         */
        fun getTenYearLater(): Long {
            // Returns 31 December of the year ten after the current one, as yyyyMMdd: in 2024 that
            // is 20341231. All such values have eight digits, so they compare correctly with other
            // yyyyMMdd numbers.
            var currentYear = TimeUtil.getStringForMillis(System.currentTimeMillis(), "yyyy").toLong()
            var tenYearLater = "" + (currentYear + 10) + "1231"
            return tenYearLater.toLong()
        }


        fun getFullTimeStr(time: Long, mResult: String): String {
            var str: String
            // Puts the yesterday, today or tomorrow label before mResult for the three day ranges
            // that isLatelyDay covers. Otherwise the short weekday name comes after mResult.
            if (time >= TimeUtil.getDayAfterSomeDayInMillis(-1)
                && time < TimeUtil.getDayAfterSomeDayInMillis(0)
            ) {
                str = ctxApp.getResources().getString(R.string.calednar_yesterday) + " " + mResult
            } else if (time >= TimeUtil.getDayAfterSomeDayInMillis(0)
                && time < TimeUtil.getDayAfterSomeDayInMillis(1)
            ) {
                str = ctxApp.getResources().getString(R.string.calendar_today) + " " + mResult
            } else if (time >= TimeUtil.getDayAfterSomeDayInMillis(1)
                && time < TimeUtil.getDayAfterSomeDayInMillis(2)
            ) {
                str = ctxApp.getResources().getString(R.string.calednar_tomorrow) + " " + mResult
            } else {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = time
                val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
                // Calendar.DAY_OF_WEEK is 1 for Sunday, so this passes 0 for Sunday through 6 for
                // Saturday to getWeekByShortName.
                val week = TimeViewUtil.getWeekByShortName(dayOfWeek - 1)
                str = mResult + " " + week
            }
            return str
        }


        fun excludeConflictsData(
            beginTime: Long,
            endTime: Long,
            spanEndDate: Long,
            conflictsDataList: ArrayList<ScheduleConflictsData>
        ): ArrayList<ScheduleConflictsData> {
            // beginTime is the yyyyMMdd date being checked. endTime and spanEndDate are compared
            // with the other schedules' HHmm fields. Non-repeating and daily entries are always
            // kept. For the other repeats, the entry's date is stepped with getEndTime until it
            // reaches or passes beginTime.
            var newData: ArrayList<ScheduleConflictsData> = ArrayList()
            for (data in conflictsDataList) {
                var beginDate = data.beginDate
                if (data.repeatType == "none") {//不重复
                    newData.add(data)
                } else {
                    if (data.repeatType == "daily") {//每天重复
                        newData.add(data)
                    } else {
                        while (beginDate < beginTime) {
                            beginDate = getEndTime(beginDate.toString(), data.repeatType).toLong()
                        }


                        // An entry is kept only when an occurrence lands exactly on the checked
                        // date. Since && binds tighter than ||, either end value must fall after
                        // the entry's begin HHmm and at or before its end. With the entry at
                        // 0900–1000, an end of 0930 is kept, while an end of exactly 0900 is not.
                        if (beginDate == beginTime) {
                            if (endTime <= data.endTime//结束时间在其他日程内
                                && data.beginTime + 1 <= endTime
                                || spanEndDate <= data.endTime//跨天结束时间在其他日程内
                                && data.beginTime + 1 <= spanEndDate
                            ) {
                                newData.add(data)
                            }
                        }
                    }
                }
            }
            return newData
        }


        fun getShowEnMonth(month: Int): String {

            // The locale tag is matched with "zh-cn" ignoring case; that locale gets the number
            // plus the month suffix. Other locales get a three-letter English name for 1–12, and
            // any other value falls back to the numeric form.
            if ("zh-cn".equals(LanguageUtil.getWorkplusLocaleTag(ctxApp), true)) {
                return month.toString() + ctxApp.getString(R.string.calednar_month)
            } else {
                var name = ""
                when (month) {
                    1 -> {
                        name = "Jan"
                    }
                    2 -> {
                        name = "Feb"
                    }
                    3 -> {
                        name = "Mar"
                    }
                    4 -> {
                        name = "Apr"
                    }
                    5 -> {
                        name = "May"
                    }
                    6 -> {
                        name = "Jun"
                    }
                    7 -> {
                        name = "Jul"
                    }
                    8 -> {
                        name = "Aug"
                    }
                    9 -> {
                        name = "Sep"
                    }
                    10 -> {
                        name = "Oct"
                    }
                    11 -> {
                        name = "Nov"
                    }
                    12 -> {
                        name = "Dec"
                    }
                    else -> {
                        name = month.toString() + ctxApp.getString(R.string.calednar_month)
                    }
                }
                return name
            }
        }

        /**
         * Returns true only when (startTime1, mill1) is strictly later than (startTime2, mill2).
         * Dates are compared first and the time parts only on a tie: (20240101, 900) against
         * (20240101, 830) is true, and equal pairs give false.
         */
        fun compareTime(startTime1: Long, mill1: Long, startTime2: Long, mill2: Long): Boolean {
            if (startTime1 > startTime2) {
                return true
            } else if (startTime1 == startTime2) {
                if (mill1 > mill2) {
                    return true
                } else {
                    return false
                }
            } else {
                return false
            }

        }

        /**
         * One day as 86,400,000 milliseconds. getFewDay and both getEndTime variants use it for
         * fixed-length day steps.
         */
        private val day = 24 * 60 * 60 * 1000L
    }

}
