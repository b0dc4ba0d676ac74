/*
 * Switches app components on and off through the application context's PackageManager. Each check
 * function reads the current state and writes only when the component is not already in the wanted
 * state. Writes use DONT_KILL_APP so the running process is kept, and they log success or catch
 * and log any exception instead of throwing. A component still in its default state counts as
 * enabled only when it is the SplashActivity class, and every other default-state component counts
 * as disabled.
 */
package com.selnotro.atwork.utils

import android.content.ComponentName
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED
import android.content.pm.PackageManager.DONT_KILL_APP
import android.util.Log

import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.w6s.ctxApp

/**
 * Skips the write when the component already counts as enabled, including SplashActivity in its
 * default state.
 */
fun checkAndEnableComponent(componentName: ComponentName) {
    if(isEnabledComponent(componentName)){
        return
    }
    enableComponent(componentName)
}

fun enableComponent(componentName: ComponentName){
    try {
        ctxApp.packageManager.setComponentEnabledSetting(
            componentName,
            COMPONENT_ENABLED_STATE_ENABLED,
            DONT_KILL_APP
        )

        LogUtil.d("[LauncherIcon] enableComponent componentName: ${componentName}")
    } catch (e: Exception) {
        LogUtil.e("[LauncherIcon] enableComponent exception: ${Log.getStackTraceString(e)}")
    }
}

/**
 * Skips the write when the component already counts as disabled, which includes any non-splash
 * component in its default state.
 */
fun checkAndDisableComponent(componentName: ComponentName){
    if(isDisabledComponent(componentName)){
        return
    }
    disableComponent(componentName)
}

fun disableComponent(componentName: ComponentName){
    try {
        ctxApp.packageManager.setComponentEnabledSetting(
            componentName,
            COMPONENT_ENABLED_STATE_DISABLED,
            DONT_KILL_APP
        )
        LogUtil.d("[LauncherIcon] disableComponent componentName: ${componentName}")
    } catch (e: Exception) {
        e.printStackTrace()
        LogUtil.e("[LauncherIcon] disableComponent exception: ${Log.getStackTraceString(e)}")
    }
}

fun isEnabledComponent(componentName: ComponentName): Boolean{

    // States other than default, enabled and disabled, such as disabled by the user, make both
    // checks return false.
    val getComponentEnabledSetting = ctxApp.packageManager.getComponentEnabledSetting(componentName)
    LogUtil.d("[LauncherIcon] getComponentEnabledSetting componentName: ${componentName} getComponentEnabledSetting: ${getComponentEnabledSetting}")

    // in the default state only the splash activity counts as enabled
    if(COMPONENT_ENABLED_STATE_DEFAULT == getComponentEnabledSetting){
        return "com.selnotro.atwork.modules.main.activity.SplashActivity" == componentName.className
    }

    return COMPONENT_ENABLED_STATE_ENABLED == getComponentEnabledSetting
}

fun isDisabledComponent(componentName: ComponentName): Boolean{

    val getComponentEnabledSetting = ctxApp.packageManager.getComponentEnabledSetting(componentName)
    LogUtil.d("[LauncherIcon] getComponentEnabledSetting componentName: ${componentName} getComponentEnabledSetting: ${getComponentEnabledSetting}")

    // Mirrors the enabled check, so for a default-state component the two checks always give
    // opposite answers.
    if(COMPONENT_ENABLED_STATE_DEFAULT == getComponentEnabledSetting){
        return "com.selnotro.atwork.modules.main.activity.SplashActivity" != componentName.className
    }

    return COMPONENT_ENABLED_STATE_DISABLED == getComponentEnabledSetting
}
