package com.selnotro.atwork.infrastructure.utils

import android.os.Build

/**
 * 本机信息
 */
object DeviceUtil {

    /**
     * 设备显示名: 厂商 + 型号, 型号已含厂商名时只用型号 (如 "Google Pixel 4", "HUAWEI P40")
     */
    @JvmStatic
    fun getShowName(): String {
        val manufacturer = Build.MANUFACTURER ?: ""
        val model = Build.MODEL ?: ""
        return if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model".trim()
    }
}
