/*
 * Picks a push channel name from the device manufacturer that Build reports, and gives back a
 * stored push token only when that channel is Huawei.
 */
package com.selnotro.atwork.infrastructure.utils.rom

import android.content.Context
import android.os.Build
import com.selnotro.atwork.infrastructure.shared.CommonShareInfo

/**
 * 手机厂商系统 (ROM) 与其推送通道
 */
object RomUtil {

    const val CHANNEL_HUAWEI = "huawei"
    const val CHANNEL_XIAOMI = "xiaomi"
    const val CHANNEL_OPPO = "oppo"
    const val CHANNEL_VIVO = "vivo"
    const val CHANNEL_MEIZU = "meizu"
    const val CHANNEL_ANDROID = "android"

    /**
     * 按厂商得到推送通道名, 不认识的厂商为 "android"
     */
    @JvmStatic
    fun getRomChannel(): String {
        // A null manufacturer becomes an empty string, and lowercasing makes the matching
        // case-insensitive.
        val manufacturer = (Build.MANUFACTURER ?: "").lowercase()
        return when {
            // The first branch that matches wins. For example, "HONOR" lowercases to "honor" and
            // gives huawei, and "OnePlus" gives oppo.
            manufacturer.contains("huawei") || manufacturer.contains("honor") -> CHANNEL_HUAWEI
            manufacturer.contains("xiaomi") || manufacturer.contains("redmi") -> CHANNEL_XIAOMI
            manufacturer.contains("oppo") || manufacturer.contains("realme") || manufacturer.contains("oneplus") -> CHANNEL_OPPO
            manufacturer.contains("vivo") -> CHANNEL_VIVO
            manufacturer.contains("meizu") -> CHANNEL_MEIZU
            else -> CHANNEL_ANDROID
        }
    }

    /**
     * 当前厂商推送通道已拿到的 token; 只有华为通道保存 token, 其余为空串
     */
    @JvmStatic
    fun getPushTokenByRom(context: Context): String {
        return if (CHANNEL_HUAWEI == getRomChannel()) CommonShareInfo.getHuaweiPushToken(context) else ""
    }
}
