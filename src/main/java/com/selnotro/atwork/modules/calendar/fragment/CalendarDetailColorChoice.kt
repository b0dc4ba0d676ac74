/*
 * Applies a color picked in the color dialog to the calendar detail screen, stores it in the
 * loaded calendar data and sends an update.
 */
package com.selnotro.atwork.modules.calendar.fragment

import android.graphics.Color
import com.selnotro.atwork.modules.calendar.component.ColorChoicePopDialog

class CalendarDetailColorChoice(private val fragment: CalendarDetailFragment): ColorChoicePopDialog.StateClick {
    override fun onResult(color: String) {
        fragment.choiceColor = color
        // Color.parseColor throws IllegalArgumentException if the string is not a recognised color
        // format.
        fragment.ivColorName.setBackgroundColor(Color.parseColor(color))

        //更新该日历
        fragment.calendarDetailData!!.color = color
        fragment.sendUpdate()
    }
}
