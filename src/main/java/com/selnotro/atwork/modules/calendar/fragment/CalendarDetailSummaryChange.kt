/*
 * Applies edited dialog text as the calendar's description, on the summary view and in the loaded
 * data, then sends an update.
 */
package com.selnotro.atwork.modules.calendar.fragment

import com.selnotro.atwork.modules.calendar.component.TextChangePopDialog

class CalendarDetailSummaryChange(private val fragment: CalendarDetailFragment): TextChangePopDialog.PopClick {
    override fun onResult(text: String?) {
        fragment.tvSummary.text = text
        //更新该日历
        fragment.calendarDetailData!!.description = text
        fragment.sendUpdate()
    }
}
