/*
 * Receives the stored calendar list and decides whether a default calendar still has to be created
 * for the logged-in user, meaning a calendar whose id equals the user id. Creation goes through
 * CalendarDataManager.createDefaultCalendar, whose callback answers the listener. Otherwise the
 * listener gets onSuccess(false) or onFail directly.
 */
package com.selnotro.atwork.modules.calendar.util

import com.selnotro.atwork.infrastructure.model.calendar.CalendarDetailData
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.modules.calendar.service.CalendarSqlListener
import com.selnotro.atwork.modules.calendar.service.NewCalendarListener
import com.w6s.ctxApp

/**
 * 从数据库获取到日程列表
 * 判断是否有默认日程，没有且开关没关闭则创建默认日程
 * 回传到listener，更新日程列表
 */
internal class NetCalendarListCallback(private val manager: CalendarDataManager, private val listener: NewCalendarListener?) : CalendarSqlListener<ArrayList<CalendarDetailData>> {
    override fun onResult(calendarDetailDatas: ArrayList<CalendarDetailData>) {
        var hasDefaultCalendar = false
        for (i in calendarDetailDatas.indices) {
            // The loop does not stop at the first match, so a duplicate match only repeats the
            // flag write.
            if (calendarDetailDatas[i].calendarId == LoginUserInfo.getInstance().getLoginUserId(ctxApp)) {
                LoginUserInfo.getInstance().setCheckDefaultCalendar(ctxApp, false)
                hasDefaultCalendar = true
            }
        }

        // Example: if the user's calendar is missing and the flag is still true, creation starts.
        // If the flag is already false, the listener gets onSuccess(false), where
        // CreateDefaultCalendarCallback would pass true.
        if (!hasDefaultCalendar && LoginUserInfo.getInstance().getCheckDefaultCalendar(ctxApp)) {
            manager.createDefaultCalendar(ctxApp, listener)
        } else {
            listener?.onSuccess(false)
        }
    }

    override fun onError(errorMsg: String) {
        // A failed or empty local query is treated like a missing default calendar, as long as the
        // flag is still set.
        if (LoginUserInfo.getInstance().getCheckDefaultCalendar(ctxApp)) {
            manager.createDefaultCalendar(ctxApp, listener)
        } else {
            listener?.onFail()
        }
    }
}
