/*
 * Builds the month-grid data for a calendar screen and, through the shared instance from
 * getInstance, fronts calendar and schedule storage, network paging and reminder text. initData or
 * addData turn a month offset into a year and month. getCalendar and getweek then lay out a
 * 42-cell, six-row grid and merge it into the stored day list, trimming rows that overlap days
 * already present when paging forward or back. setDataToList cuts that flat list into seven-day
 * rows and records where today sits. setSchedulesToCalendar then marks schedule occurrences onto
 * those rows in a background task. Methods prefixed sync hand work to task objects run on one of
 * two thread pools, and the remind methods map offsets in seconds to strings.
 */
package com.selnotro.atwork.modules.calendar.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.velbevan.db.service.repository.calendar.ScheduleRepository
import com.velbevan.threadGear.AsyncTaskThreadPool
import com.velbevan.threadGear.DbThreadPoolExecutor
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.calendar.model.CalendarListResponse
import com.selnotro.atwork.api.sdk.calendar.model.CalendarRequest
import com.selnotro.atwork.api.sdk.calendar.model.NewCalendarDataRequest
import com.selnotro.atwork.api.sdk.calendar.model.SchedulesRequest
import com.selnotro.atwork.component.UnreadTextBehindIconView
import com.selnotro.atwork.infrastructure.model.calendar.CalendarDetailData
import com.selnotro.atwork.infrastructure.model.calendar.CalendarSharesData
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesAttachmentsData
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesAttendeesData
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesListData
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesMediaFollow
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.modules.calendar.model.CalendarData
import com.selnotro.atwork.modules.calendar.model.CalendarDataOfDay
import com.selnotro.atwork.modules.calendar.model.CalendarDataOfDaySchedules
import com.selnotro.atwork.modules.calendar.service.CalendarService
import com.selnotro.atwork.modules.calendar.service.CalendarSqlListener
import com.selnotro.atwork.modules.calendar.service.NewCalendarListener
import com.selnotro.atwork.modules.calendar.service.SchedulesToCalendarListener
import com.selnotro.atwork.modules.wallet_1.util.WalletHelper
import com.w6s.ctxApp

import java.text.SimpleDateFormat
import java.util.Date

/**
 * State kept here persists between calls on one instance: the day list, today positions, paging
 * marker, visible calendar ids and last click time. queryCanShowCalendar, checkRedDot and the
 * calendar paging callback reach the shared object through getInstance, not through this.
 */
class CalendarDataManager {

    /**
     * 当前年
     */
    private var currentYear: String = ""
    /**
     * 当前月
     */
    private var currentMonth: String = ""
    /**
     * 当前日
     */
    private var currentDay: String = ""

    /** 联网获取日历数据 limit 100 */
    private var limit: Int = 100

    private val scheduleNetList: ArrayList<SchedulesListData> = arrayListOf()
    /** 可显示的日历 id */
    private val canShowCalendarIds: ArrayList<String> = arrayListOf()

    /**
     * 新加载数据的起始参考位置
     */
    private var recordNum: Int = 0

    /**
     * Public, and cleared at the start of every setSchedulesToCalendar run on the background
     * thread.
     */
    val beyondDateList: ArrayList<CalendarDataOfDay> = arrayListOf()

    /**
     * 今天的年-月-日
     */
    private var todayYear: Int = 0
    private var todayMonth: Int = 0
    private var todayDay: Int = 0
    /**
     * 当前月份数据列表长度
     */
    private var daysOfMonth: Int = 0
    /**
     * 当月第一个星期数
     */
    private var dayOfWeek: Int = 0
    /**
     * 是否为闰年
     */
    private var isLeapyear: Boolean = false
    /**
     * 上一个月天数
     */
    private var lastDaysOfMonth: Int = 0
    /**
     * 特殊标准日历
     */
    private var sc: SpecialCalendar? = null
    /**
     * 农历
     */
    private var lc: LunarCalendarJava? = null

    /**
     * 默认显示日历数据的位置
     */
    private var posOfToday: Int = 0
    /**
     * 当天所属数据列表的位置
     */
    private var posListOfToday: Int = 0
    /**
     * 月份列表
     */
    private var dayNumberList = java.util.ArrayList<CalendarDataOfDay>()

    /**
     * Held while one schedule is written into one week row in setSchedulesToCalendar, so
     * overlapping runs on this instance take turns for each row update.
     */
    private val mLock = Any()
    private val mLocki = Any()
    private val mLockLoop = Any()

    /**
     * 【首次】初始化数据源和数据
     */
    fun initData(dataList: ArrayList<CalendarDataOfDay>, addtime: Int, monthSlectGo: Int, nowYear: Int, nowMonth: Int, nowDay: Int) {
        // sc and lc are created only here and are used with !! by getCalendar and getweek, so
        // initData must run on an instance before addData or getCalendar.
        sc = SpecialCalendar()
        lc = LunarCalendarJava()
        // The caller's list object itself is kept, so getweek's insertions appear in that list;
        // addData later grows this stored list, not its own dataList argument.
        dayNumberList = dataList

        val nowDate = nowYear
        // nowMonth + addtime is a month count from the start of nowYear, folded into a 1..12 month
        // with a carried year. A sum of 15 gives month 3 of nowYear + 1. A sum of 12 gives month
        // 12 of nowYear through the row == 0 case.
        val v = nowMonth + addtime
        var ti: Int
        var row: Int
        if (v > 0) {
            row = v % 12
            if (row == 0) {
                ti = nowDate + v / 12 - 1
                row = 12
            } else {
                ti = nowDate + v / 12
            }
        } else {
            // For a sum of zero or less, v / 12 and v % 12 truncate toward zero, so one year is
            // subtracted and 12 is added to the remainder. A sum of 0 gives month 12 of nowYear -
            // 1, and -13 gives month 11 of nowYear - 2.
            ti = nowDate - 1 + v / 12
            row = 12 + v % 12
        }

        currentYear = "$ti"
        currentMonth = "$row"
        currentDay = "$nowDay"

        // Page 0 makes getweek append the full 42-cell grid with no trimming.
        getCalendar(currentYear.toInt(), currentMonth.toInt(), 0)
    }

    /**
     * 【追添】加载数据源和数据
     */
    fun addData(dataList: java.util.ArrayList<CalendarDataOfDay>, addtime: Int, monthSlectGo: Int, nowYear: Int, nowMonth: Int, nowDay: Int, page: Int) {

        var ti: Int
        var row: Int
        val nowDate = nowYear
        // Same month folding as initData, with the same results for the same sum.
        val v = nowMonth + addtime
        if (v > 0) {
            row = v % 12
            if (row == 0) {
                ti = nowDate + v / 12 - 1
                row = 12
            } else {
                ti = nowDate + v / 12
            }
        } else {
            ti = nowDate - 1 + v / 12
            row = 12 + v % 12
        }

        currentYear = "$ti"
        currentMonth = "$row"
        currentDay = "$nowDay"

        // page picks how getweek trims and where it puts the grid. A value of 1 appends after the
        // list, -1 inserts at the front, and any other value appends all 42 cells.
        getCalendar(currentYear.toInt(), currentMonth.toInt(), page)
    }

    /**
     * 获得日历数据
     *
     * @param year
     * @param month
     */
    fun getCalendar(year: Int, month: Int, page: Int) {
        // These four fields are written here and read by getweek right after; every call
        // overwrites them.
        isLeapyear = sc!!.isLeapYear(year)              //是否为闰年
        daysOfMonth = sc!!.getDaysOfMonth(isLeapyear, month)  //某月的总天数
        dayOfWeek = sc!!.getWeekdayOfMonth(year, month)      //某月第一天为星期几
        lastDaysOfMonth = sc!!.getDaysOfMonth(isLeapyear, month - 1)   //上月的总天数
        Log.d("DAY", "$isLeapyear ======  $daysOfMonth  ============  $dayOfWeek  =========   $lastDaysOfMonth")

        getweek(year, month, page)
    }

    /**
     * 对月视图的星期处理
     *
     * @param year
     * @param month
     */
    private fun getweek(year: Int, month: Int, page: Int) {

        // dayOfWeek is used as the count of leading cells taken from the previous month. The grid
        // is d leading cells, then n cells of this month, then trailing cells up to 42.
        val p = lastDaysOfMonth                     //上个月的总天数
        val m: Int = month - 1
        val n: Int = daysOfMonth                    //这个月的总天数
        val d = dayOfWeek                           //这个月的第一天星期几

        val newItemList = ArrayList<CalendarDataOfDay>()
        // 42 cells make six rows of seven, which the row trimming below and setDataToList rely on.
        val day_string = arrayOfNulls<String>(42)
        var i = 0
        //下个月补全的日期, 循环结束后为补全天数 + 1
        var nextMonthDay = 1
        // Example with d = 3, p = 30 and n = 31: cells 0..2 show 28, 29 and 30, cells 3..33 show
        // 1..31, and cells 34..41 show 1..8. That leaves nextMonthDay at 9.
        while (i < 42) {
            val data = CalendarDataOfDay()
            if (i < d) {
                //前补全
                day_string[i] = (p - d + 1 + i).toString() + "." + lc!!.getLunarDate(year, m, p - d + 1 + i, false)

                data.showDay = day_string[i]!!
                data.dayOfYear = lc!!.showYear
                data.dayOfMonth = lc!!.month
                data.time = lc!!.time

                val dateText = year.toString() + "-" + m + "-" + (p - d + 1 + i)
                data.dayOfWeek = sc!!.getDayofWeek(dateText)

            } else if (i < n + d) {
                //本月
                val temp = i - d + 1
                val day = lc!!.getLunarDate(year, month, temp, false)

                day_string[i] = temp.toString() + "." + day

                data.showDay = day_string[i]!!
                data.dayOfYear = lc!!.showYear
                data.dayOfMonth = lc!!.month
                data.time = lc!!.time

                val dateText = year.toString() + "-" + month + "-" + (i - d + 1)
                data.dayOfWeek = sc!!.getDayofWeek(dateText)

            } else {
                //后补全
                day_string[i] = (i - d - n + 1).toString() + "." + lc!!.getLunarDate(year, month + 1, i - d - n + 1, false)

                data.showDay = day_string[i]!!
                data.dayOfYear = lc!!.showYear
                data.dayOfMonth = lc!!.month
                data.time = lc!!.time

                val dateText = year.toString() + "-" + (month + 1) + "-" + (i - d - n + 1)
                data.dayOfWeek = sc!!.getDayofWeek(dateText)

                // After the loop, nextMonthDay is the number of trailing cells plus one. Paging
                // back uses it to decide how many rows to drop.
                nextMonthDay++
            }
            newItemList.add(data)

            i++
        }

        //找到新数据中第一个晚于已有列表最后一天的位置
        if (!dayNumberList.isNullOrEmpty()) {
            // Finds the first new cell whose time is later than the list's last cell. If no cell
            // is later, recordNum keeps the value left by the previous call.
            val temp_recordNum = newItemList.size - 1
            for (d in 0..temp_recordNum) {
                if (dayNumberList[dayNumberList.size - 1].time < newItemList[d].time) {
                    recordNum = d
                    break
                }
            }
        }

        var start = 0
        var end = 0

        when (page) {
            1 -> {
                // A recordNum up to 8 skips the first row, and a larger one skips two. For
                // example, recordNum 7 gives start 7 and recordNum 14 gives start 14, so rows
                // whose days the list already holds are not appended again.
                start = if (recordNum <= 8) {
                    7
                } else {
                    14
                }
                end = 42
            }

            -1 -> {
                start = 0
                // Paging back drops trailing rows: nextMonthDay 9 or more (eight or more trailing
                // cells) gives end 28, otherwise end is 35. The kept rows are inserted at index 0
                // of dayNumberList.
                end = 42 - if (nextMonthDay > 8) {
                    14
                } else {
                    7
                }
            }

            else -> {
                start = 0
                end = 42
            }
        }

        val tempList = ArrayList<CalendarDataOfDay>()
        // Copies cells from start up to end, exclusive; every start and end used above is a
        // multiple of 7, so only whole rows are added.
        for (index in start..end - 1) {
            tempList.add(newItemList[index])
        }
        if (page == -1) {
            dayNumberList.addAll(0, tempList)
        } else {
            dayNumberList.addAll(tempList)
        }

        // The scan above overwrites this value on the next call whenever a later cell exists. It
        // only carries over when no new cell is later than the list's end.
        recordNum = nextMonthDay
    }

    /**************************************** 设置日期数据显示 ********************************************/

    /**
     * 日历数据数据转换为日历UI显示需要列表
     */
    fun setDataToList(dataList: ArrayList<CalendarDataOfDay>): ArrayList<CalendarData> {
        val ca = ArrayList<CalendarData>()
        var calendarData = CalendarData()
        // comparePosDay counts cells in the row being built, and a row is pushed only when it
        // reaches 7. A final partial row of fewer than 7 cells is never added to ca.
        var comparePosDay = 1

        // Refreshes todayYear, todayMonth and todayDay from the device clock on every conversion.
        getTodayData()

        for (index in dataList.indices) {
            //定位到当前天数据
            if (CalendarDateUtil.isToday(dataList[index].time)) {
                // If no cell is today, both positions keep earlier values; if today appears twice,
                // the last match wins. Example: today at index 17 gives posOfToday 17 and
                // posListOfToday 2, because rows 0 and 1 are already complete.
                posOfToday = index//显示在列表[第几条]
                posListOfToday = ca.size//列表[所属周],虽然日历数据源是42天,其实显示在列表中是6周,即6项
            }

            calendarData.calendarData.add(dataList[index])

            if (comparePosDay == 7) {
                ca.add(calendarData)
                calendarData = CalendarData()
                calendarData.calendarData.clear()
                comparePosDay = 1
            } else {
                comparePosDay++
            }
        }

        return ca
    }

    /**
     *  在异步任务中将日程数据设置到日历数据中
     */
    @SuppressLint("StaticFieldLeak")
    fun setSchedulesToCalendar(calendarData: ArrayList<CalendarData>
                               , schedulesList: ArrayList<SchedulesListData>
                               , listener: SchedulesToCalendarListener) {

        // calendarData rows are edited in place on AsyncTaskThreadPool. The same list is then
        // handed to listener.onResult on the main thread.
        object : AsyncTask<Void, Void, Boolean>() {
            override fun doInBackground(vararg params: Void?): Boolean {

                beyondDateList.clear()

                // Every day first loses its previous marks, so a rerun with a changed schedule
                // list leaves no stale entries.
                for (c in calendarData.indices) {
                    //清空数据日程
                    for (c_base in calendarData[c].calendarData.indices) {
                        calendarData[c].calendarData[c_base].hasSchedules = false
                        calendarData[c].calendarData[c_base].schedules.clear()
                    }
                }

                //计算日程数据
                val schedulesListSize = schedulesList.size
                for (index in 0 until schedulesListSize) {

                    // Disabled or rejected schedules are not placed. disabled, beginDate, endDate
                    // and spanDays are read with !!, so a null in any of them throws inside the
                    // background task.
                    if (schedulesList[index].disabled!! || schedulesList[index].status == "rejected") {
                        continue
                    }

                    var beginTime = schedulesList[index].beginDate!!
                    // Series ending at or after the ten-years-later point are cut to ten years
                    // after beginDate. This bounds how far the row loop keeps stepping beginTime
                    // forward.
                    var lastTime = if (schedulesList[index].endDate!! >= CalendarDateUtil.getTenYearLater()) {
                        CalendarDateUtil.getFewYearLater(schedulesList[index].beginDate!!.toString(), 10)
                    } else {
                        schedulesList[index].endDate!!
                    }

                    // With a non-empty excludes list, lastTime is recomputed from endDate by
                    // getExcludeEndDate, replacing the ten-year cap.
                    if (!schedulesList[index].excludes.isEmpty()) {
                        //  其他重复 排除列表有数据的，计算排除
                        lastTime = CalendarDateUtil.getExcludeEndDate(schedulesList[index].endDate!!, schedulesList[index])
                    }

                    // lastCircle is the last day one occurrence covers: the end of a spanDays
                    // stretch from beginTime, or beginTime itself for a single-day schedule.
                    val lastCircle = if (schedulesList[index].spanDays!! > 0) {
                        CalendarDateUtil.getEndTime(beginTime.toString(), schedulesList[index].spanDays.toLong())
                    } else {
                        beginTime.toInt()
                    }

                    //每个日程只矫正一次起始时间
                    var needAdjust = true

                    // Rows are visited in order and beginTime only moves forward, so once it
                    // passes lastTime every remaining row is skipped.
                    for (cc in calendarData.indices) {
                        if (beginTime <= lastTime) {
                            val item_calendar = calendarData[cc]
                            synchronized(mLock, {
                                // Non-repeating case: either the schedule starts inside this row,
                                // or an earlier start spans into it.
                                if (schedulesList[index].repeatType == "none") {

                                    if (beginTime >= item_calendar.calendarData[0].time &&
                                            beginTime <= item_calendar.calendarData[6].time) {
                                        //inner range
                                        var thisTime = -1L;
                                        // Days from beginTime through lastCircle in this row are
                                        // marked, skipping excluded days. thisTime, the first day
                                        // marked in this row, becomes beginTime of every bean
                                        // added for the row.
                                        for (i in 0 until item_calendar.calendarData.size) {
                                            val item = item_calendar.calendarData[i]
                                            if (!checkExcludes(schedulesList[index], item.time)) {
                                                continue
                                            }
                                            if ((item.time == beginTime) ||
                                                    (item.time in (beginTime + 1)..lastCircle)) {
                                                if (thisTime < 0L) {
                                                    thisTime = item.time
                                                }
                                                item.hasSchedules = true
                                                val schedulesBean = CalendarDataOfDaySchedules()
                                                schedulesBean.scheduleId = schedulesList[index].id
                                                schedulesBean.beginTime = thisTime
                                                item.schedules.add(schedulesBean)
                                            }
                                        }
                                    } else if ((item_calendar.calendarData[0].time in (beginTime + 1)..lastCircle)) {
                                        //out range, but in cycle range

                                        var thisTime = -1L;
                                        for (i in 0 until item_calendar.calendarData.size) {
                                            val item = item_calendar.calendarData[i]
                                            // Continuation row of a multi-day event that began
                                            // earlier: days up to lastCircle that are not excluded
                                            // are marked. The first of them is again the beans'
                                            // beginTime.
                                            if (item.time > lastCircle || !checkExcludes(schedulesList[index], item.time)) {
                                                continue
                                            }
                                            if (thisTime < 0L) {
                                                thisTime = item.time
                                            }
                                            item.hasSchedules = true
                                            val schedulesBean = CalendarDataOfDaySchedules()
                                            schedulesBean.scheduleId = schedulesList[index].id
                                            schedulesBean.beginTime = thisTime
                                            item.schedules.add(schedulesBean)
                                        }
                                    }

                                } else if (beginTime >= item_calendar.calendarData[0].time &&
                                        beginTime <= item_calendar.calendarData[6].time) {

                                    //当前日历的周是重复事务开始的周(起点)
                                    beginTime = setRepeatData(beginTime, cc, schedulesList[index], calendarData)
                                } else if (beginTime <= item_calendar.calendarData[0].time &&
                                        item_calendar.calendarData[0].time <= lastTime) {
                                    //当前日历的周是在重复事务开始的周与最后一个的中间
                                    if (schedulesList[index].repeatType == "daily") {
                                        // Repeating series that began before this row: daily
                                        // series restart at the row's first cell, and workday
                                        // series at its second cell (index 1).
                                        beginTime = item_calendar.calendarData[0].time
                                    } else if (schedulesList[index].repeatType == "workday") {
                                        beginTime = item_calendar.calendarData[1].time
                                    } else {
                                        //矫正起始时间
                                        while (needAdjust) {
                                            // Steps one occurrence at a time with getEndTime until
                                            // beginTime reaches the row's first day. needAdjust
                                            // limits this catch-up to one row per schedule.
                                            if (beginTime >= item_calendar.calendarData[0].time) {
                                                needAdjust = false
                                                break
                                            }

                                            beginTime = CalendarDateUtil.getEndTime(beginTime.toString(), schedulesList[index].repeatType).toLong()
                                        }
                                    }

                                    // setRepeatData marks this row's occurrences and returns the
                                    // next occurrence time, which carries over into the next row.
                                    beginTime = setRepeatData(beginTime, cc, schedulesList[index], calendarData)
                                }

                            })

                        }

                    }

                }

                // The result is always true; onPostExecute only looks at calendarData.
                return true
            }

            override fun onPostExecute(aBoolean: Boolean?) {
                // An empty calendarData means the listener is never called.
                if (!calendarData.isNullOrEmpty()) {
                    listener.onResult(calendarData)
                }
            }

        }.executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    /**
     * 设置重复
     */
    private fun setRepeatData(beginTime: Long, cDay: Int, schedulesListData: SchedulesListData, calendarData: ArrayList<CalendarData>): Long {
        // Walks the row with a running occurrence time. A day matches only when its time equals
        // that value exactly, and after a match the value advances through getEndTime by
        // repeatType.
        var time = beginTime
        for (d in 0 until calendarData[cDay].calendarData.size) {

            // Stops once the running time passes endDate and returns that value for the caller to
            // carry.
            if (time > schedulesListData.endDate!!) {
                break
            }

            val item = calendarData[cDay].calendarData[d]
            val date = item.time
            if (time == date) {

                // For any status other than all_accepted, the running time becomes 21001231 before
                // advancing. The current day is still marked below, because marking uses date, not
                // time.
                if (schedulesListData.status != "all_accepted") {
                    time = 21001231
                }

                // Excluded days are skipped but still advance the running time, so the series
                // keeps its step.
                if (!checkExcludes(schedulesListData, date)) {
                    time = CalendarDateUtil.getEndTime(time.toString(), schedulesListData.repeatType).toLong()
                    continue
                }

                // Days that isWorkRepeat flags are passed over in the same way, still advancing
                // the running time.
                if (CalendarDateUtil.isWorkRepeat(schedulesListData.repeatType, item)) {
                    //isWorkRepeat中保证了，非day_of_week类型
                    time = CalendarDateUtil.getEndTime(time.toString(), schedulesListData.repeatType).toLong()
                    continue
                }

                // Single-day occurrence: only this cell is marked, with beginTime set to its own
                // date.
                if (schedulesListData.spanDays!! <= 0) {
                    calendarData[cDay].calendarData[d].hasSchedules = true
                    val schedulesBean = CalendarDataOfDaySchedules()
                    schedulesBean.scheduleId = schedulesListData.id
                    schedulesBean.beginTime = date
                    calendarData[cDay].calendarData[d].schedules.add(schedulesBean)
                } else {
                    // Multi-day occurrence: spanDays + 1 consecutive cells are marked, wrapping to
                    // the next row's first cell after index 6, and cells past the last row are
                    // dropped. Example: spanDays 2 at d = 5 marks cells 5 and 6 here and cell 0 of
                    // the next row, all with beginTime equal to date.
                    var tempDays = d
                    var cDayTemp = cDay
                    for (i in 0..schedulesListData.spanDays!!) {
                        if (cDayTemp < calendarData.size) {
                            calendarData[cDayTemp].calendarData[tempDays].hasSchedules = true
                            val schedulesBean = CalendarDataOfDaySchedules()
                            schedulesBean.scheduleId = schedulesListData.id
                            schedulesBean.beginTime = date
                            calendarData[cDayTemp].calendarData[tempDays].schedules.add(schedulesBean)

                            if (tempDays < calendarData[cDayTemp].calendarData.size - 1) {
                                tempDays++
                            } else if (tempDays == calendarData[cDayTemp].calendarData.size - 1) {
                                cDayTemp++
                                tempDays = 0
                            }
                        }
                    }
                }

                time = CalendarDateUtil.getEndTime(time.toString(), schedulesListData.repeatType).toLong()
            }
        }

        return time
    }

    /**
     * Returns false when time lies inside any exclude range, bounds inclusive. A null list or no
     * matching range gives true. Example: a range from 10 to 12 rejects 10, 11 and 12 and accepts
     * 13.
     */
    fun checkExcludes(schedulesData: SchedulesListData, time: Long): Boolean {
        if (schedulesData.excludes == null) {
            return true
        }

        var re = true

        for (index in 0 until schedulesData.excludes!!.size) {
            if (schedulesData.excludes!![index].beginTime <= time &&
                    schedulesData.excludes!![index].endTime >= time) {
                re = false
            }
        }

        return re
    }

    /**
     * 获取当天数据列表数据列表位置
     *
     * @return
     */
    // the property forms the calendar screen uses
    val todayPos: Int
        @JvmName("todayPosOf") get() = getTodayPos()
    val todayListPos: Int
        /**
         * Same renaming for getTodayListPos; Java callers see todayListPosOf.
         */
        @JvmName("todayListPosOf") get() = getTodayListPos()

    fun getTodayPos(): Int {
        // Reflects the last setDataToList call that found today, and stays 0 until one does.
        return posOfToday
    }

    /**
     * 获取当天所属列表
     *
     * @return
     */
    fun getTodayListPos(): Int {
        return posListOfToday
    }

    private fun getTodayData() {
        val myDate = Date()
        // The yyyy-M-d pattern has no zero padding. Splitting on "-" yields year, month and day as
        // parts 0, 1 and 2.
        val date = SimpleDateFormat("yyyy-M-d")
        val timeString = date.format(myDate)

        todayYear = timeString.split("-".toRegex()).toTypedArray()[0].toInt()
        todayMonth = timeString.split("-".toRegex()).toTypedArray()[1].toInt()
        todayDay = timeString.split("-".toRegex()).toTypedArray()[2].toInt()
    }

    /**
     * 星期对应
     * 1- 星期日
     * 2- 星期一
     * 3- 星期二
     * 4- 星期三
     * 5- 星期四
     * 6- 星期五
     * 7- 星期六
     *
     * @param dayOfWeek
     * @return
     */
    fun getDayOfWeek(dayOfWeek: Int): String {
        // Any value outside 1..7 falls to the else branch.
        return when (dayOfWeek) {
            1 -> ctxApp.getString(R.string.calendar_show_sun)
            2 -> ctxApp.getString(R.string.calendar_show_mon)
            3 -> ctxApp.getString(R.string.calendar_show_tue)
            4 -> ctxApp.getString(R.string.calendar_show_wed)
            5 -> ctxApp.getString(R.string.calendar_show_thu)
            6 -> ctxApp.getString(R.string.calendar_show_fri)
            7 -> ctxApp.getString(R.string.calendar_show_sat)
            else -> ""
        }
    }

    /*************************** 活动详情 ****************************/
    /**
     * 获取附件信息
     */
    fun getAttachments(medias: List<SchedulesMediaFollow>): ArrayList<SchedulesAttachmentsData> {
        // Keeps only items that are SchedulesAttachmentsData instances, in input order; other
        // SchedulesMediaFollow types are dropped.
        val attachments = arrayListOf<SchedulesAttachmentsData>()
        medias.forEach {
            if (it is SchedulesAttachmentsData) {
                attachments.add(it)
            }
        }
        return attachments
    }

    /***************************************** 请求新的日历  ****************************************/
    // region 获取网络日历和分享日历数据

    /**
     * 获取网络日历数据列表
     */
    fun getCalendarListData(listener: NewCalendarListener?) {
        // Each call pages with its own list and skip, starting from zero.
        getNetCalendarListData(listener, ArrayList(), 0)
    }

    /**
     * Fetches calendars page by page, with pageList as the accumulator passed through the
     * recursion. A page of at least limit rows triggers the next request at pageSkip + limit.
     * Example with 250 calendars: skip 0, 100 and 200 return 100, 100 and 50, then all 250 go to
     * syncInsertCalendar.
     */
    private fun getNetCalendarListData(listener: NewCalendarListener?, pageList: ArrayList<CalendarDetailData>, pageSkip: Int) {

        val request = CalendarRequest()
                .apply {
                    this.limit = this@CalendarDataManager.limit
                    this.skip = pageSkip
                }

        CalendarService.getCalendarList(ctxApp, request, object : BaseNetWorkListener<CalendarListResponse> {
            override fun onSuccess(t: CalendarListResponse?) {
                // A null response calls neither listener callback and ends paging.
                t?.let { response ->
                    pageList.addAll(response.result)

                    if (response.result.size >= limit) {
                        getNetCalendarListData(listener, pageList, pageSkip + limit)
                    } else {
                        //数据存到本地, 没有默认日历则创建
                        getInstance().syncInsertCalendar(0L, pageList, NetCalendarListCallback(getInstance(), listener))
                    }
                }
            }

            // A failure on any page reports onFail, and the pages collected so far are not stored.
            override fun networkFail(errorCode: Int, error: String?) {
                listener?.onFail()
            }
        })

    }

    /**
     * 创建默认日历
     */
    fun createDefaultCalendar(context: Context, listener: NewCalendarListener?) {
        // The default calendar has no shares, an empty description and isDefault set. Its summary
        // is built from the login user name.
        val shareData = ArrayList<CalendarSharesData>()

        val newCalendarRequest = NewCalendarDataRequest()
                .apply {
                    this.summary = LoginUserInfo.getInstance().getLoginUserName(context) + "的日历"
                    this.description = ""
                    this.color = "#1A98FF"
                    this.shares = shareData
                    this.isDefault = true
                }

        // The server reply goes to CreateDefaultCalendarCallback, which wraps listener.
        CalendarService.postNewCalendar(context, newCalendarRequest, CreateDefaultCalendarCallback(listener))

    }
    // endregion

    /***************************************** 新日程相关 ********************************/
    /**
     * 获取提醒类型 (年月日展示)
     */
    fun getRemindType(context: Context, serverTime: Long): String {
        // 0, 300, 900, 3600 and 86400 have fixed strings. Any other positive value is multiplied
        // by 1000 before WalletHelper formats it (1800 becomes 1800000), and a negative value
        // gives remind_false.
        return when (serverTime) {
            0L -> context.getString(R.string.remind_now_time)
            300L -> context.getString(R.string.remind_five_min)
            900L -> context.getString(R.string.remind_fifteen_min)
            3600L -> context.getString(R.string.remind_one_hour)
            86400L -> context.getString(R.string.remind_one_day)
            else -> if (0L < serverTime) {
                val time = WalletHelper.duration2TimeAndFormat(context, serverTime * 1000)
                context.getString(R.string.remind_custom, time)
            } else {
                context.getString(R.string.remind_false)
            }
        }
    }

    /**
     * 获取提醒类型 (年月日 时分秒 -- 提醒)
     */
    fun getRemindTypeNotify(context: Context, serverTime: Long): String {
        // Same mapping as getRemindType, but with the notification wording for each case.
        return when (serverTime) {
            0L -> context.getString(R.string.remind_now_time_notify)
            300L -> context.getString(R.string.remind_five_min_notify)
            900L -> context.getString(R.string.remind_fifteen_min_notify)
            3600L -> context.getString(R.string.remind_one_hour_notify)
            86400L -> context.getString(R.string.remind_one_day_notify)
            else -> if (0L < serverTime) {
                val time = WalletHelper.duration2TimeAndFormat(context, serverTime * 1000)
                context.getString(R.string.remind_custom_notify, time)
            } else {
                context.getString(R.string.remind_false)
            }
        }
    }

    /**
     * 提醒类型 (时分展示)
     */
    fun getFullTimeRemindType(context: Context, serverTime: Long): String {
        // Only 0, 86400, 172800 and 604800 have their own strings. Any other value, including
        // other positive offsets, gives remind_false.
        return when(serverTime) {
            0L -> context.getString(R.string.full_remind_now_time)
            86400L -> context.getString(R.string.full_remind_one_day)
            172800L -> context.getString(R.string.full_remind_two_day)
            604800L -> context.getString(R.string.full_remind_one_week)
            else -> context.getString(R.string.remind_false)
        }
    }

    /**
     * 提醒类型 (年月日 时分秒 -- 提醒)
     */
    fun getFullTimeRemindTypeNotify(context: Context, serverTime: Long): String {
        // Same four values as getFullTimeRemindType, using the notification strings.
        return when(serverTime) {
            0L -> context.getString(R.string.full_remind_now_time_notify)
            86400L -> context.getString(R.string.full_remind_one_day_notify)
            172800L -> context.getString(R.string.full_remind_two_day_notify)
            604800L -> context.getString(R.string.full_remind_one_week_notify)
            else -> context.getString(R.string.remind_false)
        }
    }

    /**
     * 同步 插入日历
     * **/
    @SuppressLint("StaticFieldLeak")
    fun syncInsertCalendar(domainId: Long, dataList: ArrayList<CalendarDetailData>, listener: CalendarSqlListener<ArrayList<CalendarDetailData>>?) {
        // Runs on AsyncTaskThreadPool; the calendar paging path passes domainId 0 here.
        SyncInsertCalendarTask(domainId, dataList, listener)
                .executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    /**
     * 同步删除日历
     * **/
    @SuppressLint("StaticFieldLeak")
    fun syncRemoveCalendar(data: CalendarDetailData) {
        // Runs on DbThreadPoolExecutor with no callback, so callers get no signal when it
        // finishes.
        SyncRemoveCalendarTask(data)
                .executeOnExecutor(DbThreadPoolExecutor.getInstance())
    }

    /**
     * 同步删除日历分享
     * **/
    @SuppressLint("StaticFieldLeak")
    fun syncRemoveCalendarShare(calendarId: String, userId: String) {
        SyncRemoveCalendarShareTask(calendarId, userId)
                .executeOnExecutor(DbThreadPoolExecutor.getInstance())
    }

    /**
     * 同步更新日历分享
     * **/
    @SuppressLint("StaticFieldLeak")
    fun syncUpdateCalendarShare(calendarId: String, oldShareDatas: ArrayList<CalendarSharesData>, sqlListener: CalendarSqlListener<Boolean>) {
        // The task takes oldShareDatas before calendarId, the reverse of this method's parameter
        // order.
        SyncUpdateCalendarShareTask(oldShareDatas, calendarId, sqlListener)
                .executeOnExecutor(DbThreadPoolExecutor.getInstance())
    }

    /**
     * 同步 查询日历
     * **/
    @SuppressLint("StaticFieldLeak")
    fun syncQueryCalendar(sqlListener: CalendarSqlListener<ArrayList<CalendarDetailData>>) {
        SyncQueryCalendarTask(sqlListener)
                .executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    /**
     * 同步 通过id查询日历
     * **/
    @SuppressLint("StaticFieldLeak")
    fun syncQueryCalendarById(calendarId: String, sqlListener: CalendarSqlListener<ArrayList<CalendarDetailData>>) {
        SyncQueryCalendarByIdTask(calendarId, sqlListener)
                .executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    fun queryCanShowCalendar(sqlListener: CalendarSqlListener<ArrayList<CalendarDetailData>>) {
        // Refreshes calendars from the network first, then reads the local list after either
        // success or failure, so a network error still yields the stored calendars.
        CalendarDataManager.getInstance().getCalendarListData(object : NewCalendarListener {
            override fun onSuccess(data: Boolean) {
                syncQueryCanShowCalendar(sqlListener)
            }

            override fun onFail() {
                syncQueryCanShowCalendar(sqlListener)
            }
        })
    }

    /**
     * 同步 查询默认已经得到显示的 日历
     * **/
    @SuppressLint("StaticFieldLeak")
    fun syncQueryCanShowCalendar(sqlListener: CalendarSqlListener<ArrayList<CalendarDetailData>>) {
        SyncQueryCanShowCalendarTask(sqlListener)
                .executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    fun checkRedDot(context: Context, view: UnreadTextBehindIconView) {
        // Does nothing when the calendar feature is off in AtworkConfig.
        if (!AtworkConfig.CALENDAR_CONFIG.enabled) {
            return
        }

        CalendarDataManager.getInstance().queryCanShowCalendar(object : CalendarSqlListener<ArrayList<CalendarDetailData>> {
            override fun onError(msg: String) {
                // On error, the ids from the last successful lookup are reused; the list is empty
                // if none has succeeded yet.
                getScheduleTips(context, view, canShowCalendarIds)
            }

            override fun onResult(result: ArrayList<CalendarDetailData>) {
                // Clearing first makes the shared id list match exactly the calendars just
                // returned.
                canShowCalendarIds.clear()

                result.forEach {
                    canShowCalendarIds.add(it.calendarId)
                }

                getScheduleTips(context, view, canShowCalendarIds)
            }
        })

    }

    /**
     * 获取活动的小红点提示
     */
    private fun getScheduleTips(context: Context, view: UnreadTextBehindIconView, calendars: ArrayList<String>) {
        val time = LoginUserInfo.getInstance().getCalendarRedDotTime(context)
        val timeLong = TimeUtil.getStringForMillis(time, "yyyyMMdd").toLong()
        val nowTimeLong = TimeUtil.getStringForMillis(System.currentTimeMillis(), "yyyyMMdd").toLong()

        // The server reply is handled by ScheduleTipsCallback, which is given the view.
        CalendarService.checkScheduleTips(context, calendars, ScheduleTipsCallback(context, view))
    }

    /**
     * Joins with commas and no trailing comma, so ["a","b","c"] gives "a,b,c"; an empty list
     * appends nothing.
     */
    private fun doGetInStringParams(paramList: List<String>): String {
        val strBuilder = StringBuilder()
        for (i in paramList.indices) {
            if (i == paramList.size - 1) {
                strBuilder.append(paramList[i])
            } else {
                strBuilder.append(paramList[i])
                strBuilder.append(",")
            }
        }
        return strBuilder.toString()
    }

    /**
     * Any Throwable raised while joining becomes a null result instead of propagating.
     */
    fun getInStringParams(paramList: List<String>): String? {
        return try {
            doGetInStringParams(paramList)
        } catch (t: Throwable) {
            return null
        }
    }

    @SuppressLint("StaticFieldLeak")
    fun syncQueryBeginTime(serverTime: Long, itemData: ArrayList<SchedulesListData>?, listener: CalendarSqlListener<Long>) {

        // The default start is computed before anything else. With null itemData, the listener
        // gets it at once on the calling thread; otherwise the task receives it inside a LongRef.
        var beginTime = CalendarDateUtil.getNextHourTimeBySchedule(serverTime, 1)

        if (itemData == null) {
            listener.onResult(beginTime)
        } else {
            // The unchecked casts only view the list and listener with nullable type arguments;
            // because of type erasure, no runtime object changes.
            @Suppress("UNCHECKED_CAST")
            SyncQueryBeginTimeTask(itemData as ArrayList<SchedulesListData?>, kotlin.jvm.internal.Ref.LongRef().apply { element = beginTime }, listener as CalendarSqlListener<Long?>)
                    .executeOnExecutor(AsyncTaskThreadPool.getInstance())
        }
    }

    /**
     * 同步 查询是否是自己创建的日历 or 分享的
     * **/
    @SuppressLint("StaticFieldLeak")
    fun syncQueryMyCalendarList(mine: Boolean, sqlListener: CalendarSqlListener<ArrayList<CalendarDetailData>>) {
        SyncQueryMyCalendarListTask(mine, sqlListener)
                .executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    /**
     * 同步更新日历
     * **/
    @SuppressLint("StaticFieldLeak")
    fun syncUpdateCalendar(detailData: CalendarDetailData) {
        SyncUpdateCalendarTask(detailData)
                .executeOnExecutor(DbThreadPoolExecutor.getInstance())
    }

    /**
     * 全量同步的首页请求时, 删除指定日历的所有日程
     */
    fun checkAndRemoveAllSchedules(request: SchedulesRequest, calendarsId: ArrayList<String>) {
        // Only the first page of a full sync matches (refreshTime -1 and skip 0). The delete runs
        // synchronously on the calling thread.
        if (request.refreshTime == -1L && request.skip == 0) {
            ScheduleRepository.getInstance().removeAllSchedules(calendarsId)
        }
    }

    /**
     * 获取当前日程刷新时间
     */
    fun getSchedulesRefreshTime(calendarsId: ArrayList<String>): Long {
        // Takes the largest refresh time among the calendars. An empty id list, or lookups that
        // all return -1 or less, yield -1, the value checkAndRemoveAllSchedules checks for.
        var refreshTime = -1L

        for (id in calendarsId) {
            // Each id is a separate repository query run on the calling thread.
            val itemSyncTime = ScheduleRepository.getInstance().queryScheduleForRefreshTime(id)
            if (itemSyncTime > refreshTime) {
                refreshTime = itemSyncTime
            }
        }

        return refreshTime
    }

    /**
     * 同步插入日程列表
     */
    @SuppressLint("StaticFieldLeak")
    fun syncInsertSchedules(refresh: Boolean, calendarsId: ArrayList<String>, dataList: ArrayList<SchedulesListData>, listener: CalendarSqlListener<ArrayList<SchedulesListData>>?) {
        // refresh and calendarsId go to the task together with the list.
        SyncInsertSchedulesTask(dataList, refresh, calendarsId, listener)
                .executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    /**
     * Stores one schedule on AsyncTaskThreadPool with no callback.
     */
    @SuppressLint("StaticFieldLeak")
    fun syncInsertSchedules(data: SchedulesListData) {
        SyncInsertSingleScheduleTask(data)
                .executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    /**
     * Stores one schedule, with listener passed to the task.
     */
    @SuppressLint("StaticFieldLeak")
    fun syncInsertSchedules(data: SchedulesListData, listener: CalendarSqlListener<ArrayList<SchedulesListData>>?) {
        SyncInsertScheduleAndQueryTask(data, listener)
                .executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    @SuppressLint("StaticFieldLeak")
    fun syncInsertSchedulesAttendeesData(scheduleId: String, status: String) {
        // Runs on DbThreadPoolExecutor with no callback.
        SyncInsertAttendeesDataTask(scheduleId, status)
                .executeOnExecutor(DbThreadPoolExecutor.getInstance())
    }

    /**
     * 查询指定日历的日程
     */
    @SuppressLint("StaticFieldLeak")
    fun syncQuerySchedules(calendarsId: ArrayList<String>, sqlListener: CalendarSqlListener<ArrayList<SchedulesListData>>) {
        SyncQuerySchedulesTask(calendarsId, sqlListener)
                .executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    @SuppressLint("StaticFieldLeak")
    fun syncQuerySchedulesById(scheduleId: String, sqlListener: CalendarSqlListener<ArrayList<SchedulesListData>>) {
        SyncQuerySchedulesByIdTask(scheduleId, sqlListener)
                .executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    @SuppressLint("StaticFieldLeak")
    fun syncQuerySchedulesAttendeesById(scheduleId: String, sqlListener: CalendarSqlListener<ArrayList<SchedulesAttendeesData>>) {
        SyncQuerySchedulesAttendeesByIdTask(scheduleId, sqlListener)
                .executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    @SuppressLint("StaticFieldLeak")
    fun syncRemoveSchedules(id: String) {
        SyncRemoveSchedulesTask(id)
                .executeOnExecutor(DbThreadPoolExecutor.getInstance())
    }

    /***************************************** 防止连续快速点击 ****************************************/
    private var mLastClickTime: Long = 0

    /**
     * 快速点击逻辑
     */
    fun isFastClick(): Boolean {
        val time = System.currentTimeMillis()
        val timeD = time - mLastClickTime
        // A gap of 1..799 ms counts as fast and leaves mLastClickTime unchanged, so the window is
        // measured from the last accepted click. A gap of 0 or a negative one is accepted.
        // Example: a click at t + 500 after one accepted at t is fast, while one at t + 900 is
        // accepted and becomes the new reference.
        if (1L <= timeD && timeD < 800) {
            return true
        }
        mLastClickTime = time
        return false
    }

    fun sendRedDotCheckBroadcast() {
        // Sent through LocalBroadcastManager, so only receivers registered for
        // SCHEDULES_CHECK_TIPS in this process get it.
        val intent = Intent("SCHEDULES_CHECK_TIPS")
        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(intent)
    }

    companion object {

        // the property form the calendar screens use
        val instance: CalendarDataManager
            @JvmName("instanceOf") get() = getInstance()

        private var sInstance: CalendarDataManager? = null
        private val sLock = Any()

        fun getInstance(): CalendarDataManager {
            // The unlocked test skips locking once the instance exists. The second test under
            // sLock stops two threads that both saw null from each creating one.
            if (sInstance == null) {
                synchronized(sLock) {
                    if (sInstance == null) {
                        sInstance = CalendarDataManager()
                    }
                }
            }

            // checkNotNull turns the nullable field into a non-null return value.
            return checkNotNull(sInstance)
        }
    }
}
