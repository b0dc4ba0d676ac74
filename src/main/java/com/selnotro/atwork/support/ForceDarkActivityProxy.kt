/*
 * Returns a context that forces the dark app theme when the dark trigger fires on Android 10 or
 * later, and otherwise returns the given context unchanged. The night bits of uiMode are replaced,
 * then applied through a new configuration context on Oreo and up, or in place on older releases.
 */
package com.selnotro.atwork.support

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.dark.isDarkThemeTrigger

object ForceDarkActivityProxy {
    @JvmStatic
    fun checkOrSetDarkTheme(context: Context): Context {
        var isDark = false
        if (Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) {
            isDark = isDarkThemeTrigger()
        }
        if (isDark) {
            context.setTheme(R.style.AppThemeDark)
            val resources = context.resources
            val configuration = resources.configuration
            // Clears the night mask bits before setting night-yes, so no other night value
            // survives.
            configuration.uiMode = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() or Configuration.UI_MODE_NIGHT_YES
            if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
                return context.createConfigurationContext(configuration);
            } else {
                resources.updateConfiguration(configuration, resources.displayMetrics);
            }
        }
        return context
    }
}
