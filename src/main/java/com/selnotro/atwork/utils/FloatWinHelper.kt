/*
 * Decides whether an overlay window may be shown and picks its window type by API level, so the
 * same overlay code runs on old and new Android releases.
 */
package com.selnotro.atwork.utils

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.view.WindowManager

/**
 * 悬浮窗(显示在其他应用之上的窗口): 是否有权限弹出, 以及窗口类型
 */
object FloatWinHelper {

    /**
     * Android 6.0 起需要用户允许"显示在其他应用的上层"
     */
    @JvmStatic
    fun canPopFloatWin(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    /**
     * Android 8.0 起悬浮窗只能用 TYPE_APPLICATION_OVERLAY, 之前用 TYPE_PHONE
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun setFloatType(params: WindowManager.LayoutParams) {
        // Sets the type on the given params in place, so the params must be passed here before the
        // window is added.
        params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
    }
}
