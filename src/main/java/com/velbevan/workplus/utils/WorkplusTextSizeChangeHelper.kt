package com.velbevan.workplus.utils

import android.app.Activity
import android.content.Context
import android.view.View

/**
 * The app's text size: it follows the device's font scale (the app has no text size setting of
 * its own). Screens apply it (capped at MAX_TEXT_SIZE_SCALE, beyond which their layouts no longer
 * fit), and icons beside text grow with it while it is enlarged.
 */
object WorkplusTextSizeChangeHelper {

    const val MAX_TEXT_SIZE_SCALE = 1.3f

    @JvmStatic
    fun getTextSizeScale(context: Context): Float =
        context.resources.configuration.fontScale.coerceAtMost(MAX_TEXT_SIZE_SCALE)

    @JvmStatic
    fun isTextSizeEnlarged(context: Context): Boolean = getTextSizeScale(context) > 1f

    /**
     * While the text is enlarged, the view's fixed width and height grow by enlargedRate (by
     * default as much as the text); otherwise the view keeps its size.
     */
    @JvmStatic
    @JvmOverloads
    fun handleViewEnlargedTextSizeStatus(view: View, enlargedRate: Float = getTextSizeScale(view.context)) {
        if (!isTextSizeEnlarged(view.context)) {
            return
        }
        val layoutParams = view.layoutParams ?: return
        if (0 < layoutParams.width) {
            layoutParams.width = (layoutParams.width * enlargedRate).toInt()
        }
        if (0 < layoutParams.height) {
            layoutParams.height = (layoutParams.height * enlargedRate).toInt()
        }
        view.layoutParams = layoutParams
    }

    /** The activity shows its text at the app's text size. */
    @JvmStatic
    fun setTextSizeTheme(activity: Activity) {
        val resources = activity.resources
        val configuration = resources.configuration
        val scale = getTextSizeScale(activity)
        if (configuration.fontScale == scale) {
            return
        }
        configuration.fontScale = scale
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
