/*
 * Applies the reminder option picked in a selection dialog to the schedule editor.
 */
package com.selnotro.atwork.modules.calendar.fragment

import com.velbevan.workplus.ui.component.dialogFragment.W6sSelectDialogFragment
import com.selnotro.atwork.modules.calendar.util.getRemindTime

internal class RegisterClickItemListener(private val fragment: NewSchedulesFragment) : W6sSelectDialogFragment.OnClickItemListener {
    override fun onClick(position:Int,value:String) {
        // The same position gives a different remind time depending on whether the schedule is
        // full-day.
        fragment.remindTime = getRemindTime(position, fragment.isFullDay)
        fragment.tvRemindType.text = value
    }
}
