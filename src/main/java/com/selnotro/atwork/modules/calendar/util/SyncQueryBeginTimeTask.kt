/*
 * Scans the shown schedules in the background and pushes a proposed start time past those that
 * overlap it, then reports the final time on the main thread. Times are compared as HHmm numbers,
 * so 14:30 becomes 1430. nowTime is a shared Ref.LongRef that is updated in place.
 */
package com.selnotro.atwork.modules.calendar.util

import android.os.AsyncTask
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesListData
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.modules.calendar.service.CalendarSqlListener
import kotlin.jvm.internal.Ref

internal class SyncQueryBeginTimeTask(private val showSchedulesList: ArrayList<SchedulesListData?>, private val nowTime: Ref.LongRef, private val listener: CalendarSqlListener<Long?>) : AsyncTask<Void, Void, Boolean?>() {

    override fun doInBackground(vararg params: Void?): Boolean? {
        for (i in showSchedulesList.indices) {
            // A null entry ends the scan, and entries after it are never checked.
            if (showSchedulesList[i] == null) {
                break
            }
            // A schedule matches if it covers the current HHmm, or the whole hour taken from
            // getNextHourTime(nowTime, 60) with minutes set to 00. Example: at 14:20, a schedule
            // from 1400 to 1500 matches.
            if (TimeUtil.getStringForMillis(nowTime.element, "HHmm").toLong() <= showSchedulesList[i]!!.endTime && showSchedulesList[i]!!.beginTime <= TimeUtil.getStringForMillis(nowTime.element, "HHmm").toLong() || ((TimeUtil.getStringForMillis(CalendarDateUtil.getNextHourTime(nowTime.element, 60), "HH") + "00").toLong() <= showSchedulesList[i]!!.endTime && showSchedulesList[i]!!.beginTime <= (TimeUtil.getStringForMillis(CalendarDateUtil.getNextHourTime(nowTime.element, 60), "HH") + "00").toLong())) {

                // 2300 is 23:00 in HHmm form
                if (TimeUtil.getStringForMillis(nowTime.element, "HHmm").toLong() < 2300L) {
                    nowTime.element = CalendarDateUtil.getNextHourTime(nowTime.element, 60)
                    val nowTemp = TimeUtil.getStringForMillis(nowTime.element, "HHmm").toLong()
                    // The schedule's length in whole hours comes from integer division. For 1400
                    // to 1630, 230/100 = 2, giving a 120-minute step, so any leftover minutes are
                    // dropped.
                    if (nowTemp <= showSchedulesList[i]!!.endTime && showSchedulesList[i]!!.endTime < 2300L) {
                        nowTime.element = CalendarDateUtil.getNextHourTime(nowTime.element, (((showSchedulesList[i]!!.endTime - showSchedulesList[i]!!.beginTime) / 100) * 60).toInt())
                    } else if (showSchedulesList[i]!!.endTime >= 2300L) {
                        // For schedules ending at 2300 or later, the step is the whole hours left
                        // until 2300. For example, nowTemp 2100 gives 200/100*60 = 120.
                        nowTime.element = CalendarDateUtil.getNextHourTime(nowTime.element, (((2300L - nowTemp) / 100) * 60).toInt())
                    }
                } else {
                    // From 2300 on, the time is no longer moved.
                    continue
                }


            }
        }
        return true
    }

    override fun onPostExecute(result: Boolean?) {
        // If no schedule matched, the value is unchanged.
        listener.onResult(nowTime.element)
    }
}
