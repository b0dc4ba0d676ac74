/*
 * Supplies the reminder options offered for a schedule and turns a chosen option's position into
 * seconds before the event. Timed and all-day schedules have separate lists. getRemindTime's index
 * is a position in getRemindListData's list, so the order of both must change together.
 */
package com.selnotro.atwork.modules.calendar.util

/**
 * Timed schedules get six entries (off, at event, 5 min, 15 min, 1 hour, 1 day). All-day schedules
 * get five (off, at event, 1 day, 2 days, 1 week).
 */
fun getRemindListData(isAllDays: Boolean): ArrayList<String>{
    var remindListData = ArrayList<String>()
    if (!isAllDays){

        remindListData.add(CalendarDateUtil.REMIND_FALSE)  //关闭
        remindListData.add(CalendarDateUtil.REMIND_NOW_NAME)  //事件发生时
        remindListData.add(CalendarDateUtil.REMIND_FIVE_MIN_NAME)  //提前
        remindListData.add(CalendarDateUtil.REMIND_FIFTEEN_MIN_NAME)
        remindListData.add(CalendarDateUtil.REMIND_ONE_HOUR_NAME)
        remindListData.add(CalendarDateUtil.REMIND_DAY_NAME)
    }
    else{
        remindListData.add(CalendarDateUtil.REMIND_FALSE)
        remindListData.add(CalendarDateUtil.FULL_REMIND_NOW_NAME)
        remindListData.add(CalendarDateUtil.FULL_REMIND_ONE_DAY_NAME)
        remindListData.add(CalendarDateUtil.FULL_REMIND_TWO_DAY_NAME)
        remindListData.add(CalendarDateUtil.FULL_REMIND_WEEK_NAME)
    }

    return remindListData
}

// type 对应 getRemindListData 中的下标，返回提前提醒的秒数，-1 表示不提醒
fun getRemindTime(type: Int, isAllDays: Boolean): Long{
    // Index 0 (off) and any index not matched below keep -1. Example: index 3 gives 15*60 = 900
    // for a timed schedule and 2*86400 = 172800 for an all-day one.
    var time: Long = -1
    when(type){
        1 -> time = 0L

        2 -> {
            if (!isAllDays){
                time = 5* 60L
            }
            else{
                time = 24* 60* 60L
            }
    }

        3 -> {
            if (!isAllDays){
                time = 15* 60L
            }
            else{
                time = 2* 24* 60* 60L
            }
    }

        4 -> {
            if (!isAllDays){
                time = 60* 60L
            }else{
                time = 7* 24* 60* 60L
            }
        }

        // Index 5 exists only in the timed list; it returns 86400 seconds whatever isAllDays is.
        5 -> time = 24* 60* 60L
    }

    return time
}
