/*
 * Maps the current dark mode setting to a display label taken from the app's string resources.
 */
package com.selnotro.atwork.modules.setting.manager

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.dark.isDarkModeAuto
import com.velbevan.workplus.skin.theme.core.dark.isDarkModeDark
import com.w6s.ctxApp

fun getDarkModeShowLabel(): String {
    // Auto is checked first, so it wins over the dark check when both hold.
    return if (isDarkModeAuto()) {
        ctxApp.getString(R.string.follow_system)
    } else if (isDarkModeDark()) {
        ctxApp.getString(R.string.notification_switch_opened)
    } else {
        ctxApp.getString(R.string.notification_switch_closed)
    }
}
