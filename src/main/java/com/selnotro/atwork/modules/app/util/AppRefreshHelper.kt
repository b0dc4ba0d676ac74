package com.selnotro.atwork.modules.app.util

import com.selnotro.atwork.modules.app.event.AppEventDispatcher

/**
 * Refreshes of the screens that show apps after the installed apps changed.
 */
object AppRefreshHelper {

    /**
     * Every app screen rebuilds its lists from the stored apps.
     */
    @JvmStatic
    fun refreshAppAbsolutely() {
        AppEventDispatcher.dispatchAndRefreshAppHeavily()
    }
}
