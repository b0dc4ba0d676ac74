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
class WorkplusBottomTimePicker() : DialogFragment() {

    // The times go into the arguments, so the fragment manager can re-create the picker.
    constructor(initialTime: Long, maxTime: Long) : this() {
        arguments = Bundle().apply { putLong("initialTime", initialTime); putLong("maxTime", maxTime) }
    }

    private val initialTime get() = requireArguments().getLong("initialTime")
    private val maxTime get() = requireArguments().getLong("maxTime")

    private var dataPickListener: ((Long) -> Unit)? = null

    fun setDataPickListener(listener: (Long) -> Unit) {
        dataPickListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created by the system (rotation, process restore) it has no listener to take the
        // chosen time, so it closes.
        if (null != savedInstanceState) {
            dismiss()
        }
        val now = Calendar.getInstance()
        val builder = TimePickerBuilder(requireContext()) { date, _ -> dataPickListener?.invoke(date.time) }
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setDate(Calendar.getInstance().apply { timeInMillis = if (0L < initialTime) initialTime else now.timeInMillis })
            .setRangDate(now, if (0L < maxTime) Calendar.getInstance().apply { timeInMillis = maxTime } else null)
        return builder.build().dialog
    }
}
