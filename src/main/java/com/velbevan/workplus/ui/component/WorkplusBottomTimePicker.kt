package com.velbevan.workplus.ui.component

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.velbevan.pickerview.builder.TimePickerBuilder
import java.util.Calendar

/**
 * A bottom sheet of date and time wheels (year to minute) that starts at initialTime and offers
 * times from now up to maxTime (0: up to the picker's default range); OK hands the chosen time (ms)
 * to the data pick listener.
 */
class WorkplusBottomTimePicker(private val initialTime: Long, private val maxTime: Long) : DialogFragment() {

    private var dataPickListener: ((Long) -> Unit)? = null

    fun setDataPickListener(listener: (Long) -> Unit) {
        dataPickListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val now = Calendar.getInstance()
        val builder = TimePickerBuilder(requireContext()) { date, _ -> dataPickListener?.invoke(date.time) }
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setDate(Calendar.getInstance().apply { timeInMillis = if (0L < initialTime) initialTime else now.timeInMillis })
            .setRangDate(now, if (0L < maxTime) Calendar.getInstance().apply { timeInMillis = maxTime } else null)
        return builder.build().dialog
    }
}
