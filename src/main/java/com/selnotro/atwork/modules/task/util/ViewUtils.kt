package com.selnotro.atwork.modules.task.util

import android.app.Activity

object ViewUtils {

    /**
     * Dims (alpha < 1) or restores (1) the activity's window behind a popup.
     */
    @JvmStatic
    fun setBackgroundAlpha(activity: Activity, alpha: Float) {
        val window = activity.window ?: return
        val params = window.attributes
        params.alpha = alpha
        window.attributes = params
    }
}
