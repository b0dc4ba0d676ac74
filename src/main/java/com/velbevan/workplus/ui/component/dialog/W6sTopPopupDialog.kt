/*
 * Wraps the given view in a plain untitled dialog and reshapes its window into a transparent
 * full-width strip at the top. It then shows the dialog and returns it so the caller can dismiss
 * it.
 */
package com.velbevan.workplus.ui.component.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

/**
 * A notice that drops in at the top of the screen, over the page, without dimming it. Shown from
 * a non-activity context it floats over other apps' windows.
 */
object W6sTopPopupDialog {

    @JvmStatic
    fun showTopDialog(context: Context, contentView: View): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(contentView)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.TOP)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // Touches outside the strip reach the window behind, so the page stays usable while
            // the notice is up.
            addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            // Non-activity contexts need a system window type: TYPE_APPLICATION_OVERLAY from
            // Android O on, and TYPE_SYSTEM_ALERT before that. Both need the overlay permission.
            if (context !is Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
            } else if (context !is Activity) {
                @Suppress("DEPRECATION")
                setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
            }
        }
        dialog.show()
        return dialog
    }
}
