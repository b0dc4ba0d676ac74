package com.selnotro.atwork.modules.richtext.utils

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.WindowManager

/** The height of the on-screen navigation bar. */
object NavigationBarUtil {

    /**
     * The navigation bar's height when it takes room from the app's window (the real screen is
     * taller than the app's area), else 0.
     */
    @JvmStatic
    fun getNavigationBarHeightIfRoom(context: Context): Int {
        val windowManager = (context as? Activity)?.windowManager ?: context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val real = Point()
        val usable = Point()
        display.getRealSize(real)
        display.getSize(usable)
        if (real.y <= usable.y) {
            return 0
        }
        val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else real.y - usable.y
    }
}
