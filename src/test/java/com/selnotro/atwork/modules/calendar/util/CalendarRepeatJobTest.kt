/*
 * Checks where CalendarDataManager puts repeating schedules on a fixed five-week grid, and which
 * repeat day CalendarDateUtil picks after an excluded one. Each test builds its schedules with
 * schedule() and passes them to place(). place() hands them, with the grid from januaryWeeks(), to
 * the manager's asynchronous placement. It then pumps the Robolectric main looper until the
 * listener answers. Finally it turns the placed grid into a map from schedule id to the yyyyMMdd
 * days the schedule shows on, in grid order.
 */
package com.selnotro.atwork.modules.calendar.util

import android.os.Looper
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.calendar.ExcludeBaseData
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesListData
import com.selnotro.atwork.modules.calendar.model.CalendarData
import com.selnotro.atwork.modules.calendar.model.CalendarDataOfDay
import com.selnotro.atwork.modules.calendar.service.SchedulesToCalendarListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Job 16 (calendar): a schedule with a repeat rule shows on the right days of the month grid, as the
 * calendar screen's data manager places it (weeks of yyyyMMdd days, Sunday first).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class CalendarRepeatJobTest {

    /** The weeks from Sunday 20231231 to Saturday 20240203. */
    private fun januaryWeeks(): ArrayList<CalendarData> {
        // One pattern both parses the start day and formats each cell, so a cell's time is its
        // yyyyMMdd digits read as a Long, the same form the tests use for schedule dates.
        val format = SimpleDateFormat("yyyyMMdd")
        // The grid starts on the Sunday before the month begins, so every row runs Sunday to
        // Saturday.
        val day = Calendar.getInstance().apply { time = format.parse("20231231")!! }
        val weeks = ArrayList<CalendarData>()
        // Five rows of seven make 35 cells: the first cell is the previous month's last day and
        // the last cell is the following month's first Saturday.
        repeat(5) {
            val week = CalendarData()
            repeat(7) {
                week.calendarData.add(CalendarDataOfDay().apply {
                    // Every field is read before the day is advanced, so each cell describes its
                    // own day.
                    time = format.format(day.time).toLong()
                    dayOfWeek = day.get(Calendar.DAY_OF_WEEK)
                    dayOfMonth = day.get(Calendar.DAY_OF_MONTH)
                })
                // Adding to DAY_OF_MONTH rolls over into the next month and year, so the walk
                // crosses both month ends.
                day.add(Calendar.DAY_OF_MONTH, 1)
            }
            weeks.add(week)
        }
        return weeks
    }

    /**
     * Builds a schedule in the accepted status; rejectedAndDisabledSchedulesAreNotShown shows that
     * other statuses are left off the grid.
     */
    private fun schedule(id: String, begin: Long, end: Long, repeat: String, vararg excluded: Long) = SchedulesListData().apply {
        this.id = id
        beginDate = begin
        endDate = end
        repeatType = repeat
        status = "all_accepted"
        // Each exclusion begins and ends on the same yyyyMMdd value, so it names a single day.
        excludes = ArrayList(excluded.map { ExcludeBaseData().apply { beginTime = it; endTime = it } })
    }

    /** The days (yyyyMMdd) on which each schedule id shows. */
    private fun place(vararg schedules: SchedulesListData): Map<String, List<Long>> {
        // Set by the listener; it stays null until the manager answers.
        var placed: List<CalendarData>? = null
        CalendarDataManager().setSchedulesToCalendar(januaryWeeks(), arrayListOf(*schedules), object : SchedulesToCalendarListener {
            override fun onResult(result: ArrayList<CalendarData>) {
                placed = result
            }
        })
        // Idles the paused main looper and sleeps briefly so work on other threads can post back.
        // After ten seconds it gives up, and the !! below then throws instead of the test hanging.
        val deadline = System.currentTimeMillis() + 10_000
        while (null == placed && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Flattening keeps grid order, so each id's days come out sorted. A schedule shown on no
        // day gets no key at all.
        return placed!!.flatMap { it.calendarData }
            .flatMap { day -> day.schedules.map { it.scheduleId!! to day.time } }
            .groupBy({ it.first }, { it.second })
    }

    @Test
    fun weeklyScheduleShowsOnItsWeekdayExceptTheExcludedOne() {
        // Weekly from the month's first Tuesday, five Tuesdays fall in range; the excluded third
        // one is absent, leaving four.
        val days = place(schedule("weekly", 20240102, 20240131, "weekly", 20240116))
        assertEquals(listOf(20240102L, 20240109L, 20240123L, 20240130L), days["weekly"])
    }

    @Test
    fun workdayScheduleSkipsWeekendsAndStopsAtItsEnd() {
        // From a Monday to the next week's Tuesday: the weekend is skipped and nothing shows after
        // the end day, giving seven days.
        val days = place(schedule("workday", 20240101, 20240109, "workday"))
        assertEquals(listOf(20240101L, 20240102L, 20240103L, 20240104L, 20240105L, 20240108L, 20240109L), days["workday"])
    }

    @Test
    fun workdayScheduleWithItsFridayExcludedShowsNextOnMonday() {
        val excluded = arrayListOf(ExcludeBaseData().apply { beginTime = 20240105; endTime = 20240105 })
        // Called without a grid: with the Friday excluded, the next workday is the following
        // Monday, three days on.
        assertEquals(20240108L, CalendarDateUtil.getRepeatScheduleBeginDate(20240105, excluded, "workday"))
    }

    @Test
    fun rejectedAndDisabledSchedulesAreNotShown() {
        val rejected = schedule("rejected", 20240102, 20240131, "daily").apply { status = "rejected" }
        val disabled = schedule("disabled", 20240102, 20240131, "daily").apply { this.disabled = true }
        val once = schedule("once", 20240110, 20240110, "none")
        // The rejected and disabled schedules get no key at all, so the whole map equals the
        // one-off schedule on its single day.
        val days = place(rejected, disabled, once)
        assertEquals(mapOf("once" to listOf(20240110L)), days)
    }
}
