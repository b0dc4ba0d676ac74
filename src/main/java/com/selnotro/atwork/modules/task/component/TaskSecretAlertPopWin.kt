/*
 * Builds a popup whose only content is one white text tip on a dark, partly see-through backing.
 * The caller chooses its size and where it appears. Because it is focusable and touchable outside,
 * a tap anywhere else closes it.
 */
package com.selnotro.atwork.modules.task.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.widget.PopupWindow
import android.widget.TextView
import com.velbevan.workplus.nanxing.R

/**
 * The tip shown under the secret-task mark of the task detail: what a secret task is.
 */
class TaskSecretAlertPopWin(context: Context, width: Int, height: Int) : PopupWindow(width, height) {

    init {
        contentView = TextView(context).apply {
            text = context.getString(R.string.task_secret_mission_no_start)
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            // Converts 10 dp to pixels. At density 3.0 this gives 30 px of padding on every side.
            val padding = (10 * context.resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.parseColor("#CC000000"))
        }
        isOutsideTouchable = true
        isFocusable = true
        // A transparent window background means only the text view's own colour shows, and it lets
        // an outside touch close the popup.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
