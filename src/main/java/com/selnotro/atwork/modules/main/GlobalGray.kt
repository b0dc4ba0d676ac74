/*
 * Applies or clears a gray rendering based on the MOBILE_GLOBAL_GRAY env setting. The Activity
 * overload passes its window's decor view to the View overload, which calls setGray or resetGray.
 */
@file:JvmName("GlobalGray")

package com.selnotro.atwork.modules.main

import android.app.Activity
import android.view.View
import com.velbevan.ktx.view.resetGray
import com.velbevan.ktx.view.setGray
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.manager.inScope

fun shouldGlobalGray(): Boolean {
    // A missing setting counts as false. Otherwise the result is whatever inScope() reports for
    // the value.
    return DomainSettingsManager.getInstance().getEnvSettingValueOrNull("MOBILE_GLOBAL_GRAY")?.inScope() ?: false
}

fun checkAndSetGlobalGray(activity: Activity) {
    val decorView = activity.window.decorView
    checkAndSetGlobalGray(decorView)
}

fun checkAndSetGlobalGray(view: View) {
    if (shouldGlobalGray()) {
        view.setGray()
    } else {
        view.resetGray()
    }
}
