/*
 * Applies edited dialog text as the calendar's name, both on screen and in the loaded calendar
 * data, then sends an update.
 */
package com.selnotro.atwork.modules.calendar.fragment

import com.selnotro.atwork.modules.calendar.component.TextChangePopDialog

class CalendarDetailNameChange(private val fragment: CalendarDetailFragment): TextChangePopDialog.PopClick {
    override fun onResult(text: String?) {
        fragment.tvName.text = text
        //更新该日历
        fragment.calendarDetailData!!.summary = text
        fragment.sendUpdate()
    }
}
