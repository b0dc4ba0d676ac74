package com.selnotro.atwork.modules.notification

import android.content.Context
import com.velbevan.workplus.nanxing.R

/**
 * The small icon of the app's notices in the status bar (bing and schedule reminders).
 */
object NotificationIcon {

    /** The app's logo, as its other notifications (updates, downloads) show. */
    @JvmStatic
    fun getIconNoticeSmall(context: Context): Int = R.mipmap.icon_logo
}
