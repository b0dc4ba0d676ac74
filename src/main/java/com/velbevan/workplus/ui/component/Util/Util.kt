/*
 * Converts dp to pixels by display density, adding 0.5 before truncating so that 10dp at density
 * 2.75 gives 28.
 */
package com.velbevan.workplus.ui.component.Util

import android.content.Context

object Util {

    fun dp2px(context: Context?, dpValue: Int): Int {
        val density = context?.resources?.displayMetrics?.density
        return (((dpValue.toFloat() * density!!) + 0.5).toInt())
    }
}
