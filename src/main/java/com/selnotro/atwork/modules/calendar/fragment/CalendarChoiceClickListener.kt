package com.selnotro.atwork.modules.calendar.fragment

import com.selnotro.atwork.infrastructure.model.calendar.CalendarDetailData
import com.selnotro.atwork.modules.calendar.adapter.CalendarListAdapter
import com.selnotro.atwork.modules.calendar.util.CalendarDataManager

/**
 * 日历列表页面, 显示/隐藏某个日历: the adapter has already flipped calendarDisabled; the change is
 * stored so the calendar view shows or hides that calendar's schedules when it reloads.
 */
class CalendarChoiceClickListener : CalendarListAdapter.CalendarChoiceClick {

    override fun onResult(calendarData: CalendarDetailData) {
        CalendarDataManager.getInstance().syncUpdateCalendar(calendarData)
    }
}
