/*
 * Holds four developer on/off switches in the private preferences file SP_DEV_COMMON, each under
 * its own key. A switch reads false until its setter has stored a value. Setters save with
 * apply(), so the value is readable at once and reaches disk later. With @JvmStatic, Java can call
 * these as static methods on DevCommonShareInfo without going through INSTANCE.
 */
package com.selnotro.atwork.infrastructure.shared.dev

import android.content.Context
import android.content.SharedPreferences

/**
 * Switches of the developer settings page, kept on the device.
 */
object DevCommonShareInfo {

    private const val SP_DEV = "SP_DEV_COMMON"
    private const val KEY_DORAEMON_KIT = "KEY_DORAEMON_KIT"
    private const val KEY_LEAK_CANARY = "KEY_LEAK_CANARY"
    private const val KEY_WANGSU_SCE = "KEY_WANGSU_SCE"
    private const val KEY_OFFLINE_MESSAGE_SESSION_STRATEGY = "KEY_OFFLINE_MESSAGE_SESSION_STRATEGY"

    /**
     * Looked up again on every call and never cached in this object.
     */
    private fun sp(context: Context): SharedPreferences = context.getSharedPreferences(SP_DEV, Context.MODE_PRIVATE)

    @JvmStatic
    fun isOpenDoraemonKit(context: Context): Boolean = sp(context).getBoolean(KEY_DORAEMON_KIT, false)

    @JvmStatic
    fun setOpenDoraemonKit(context: Context, open: Boolean) {
        // apply() returns without waiting for the write to disk.
        sp(context).edit().putBoolean(KEY_DORAEMON_KIT, open).apply()
    }

    @JvmStatic
    fun isOpenLeakCanary(context: Context): Boolean = sp(context).getBoolean(KEY_LEAK_CANARY, false)

    @JvmStatic
    fun setOpenLeakCanary(context: Context, open: Boolean) {
        sp(context).edit().putBoolean(KEY_LEAK_CANARY, open).apply()
    }

    /**
     * Reads the same way as the other switches: false when no value has been stored.
     */
    @JvmStatic
    fun isOpenWangsuSce(context: Context): Boolean = sp(context).getBoolean(KEY_WANGSU_SCE, false)

    @JvmStatic
    fun setOpenWangsuSce(context: Context, open: Boolean) {
        sp(context).edit().putBoolean(KEY_WANGSU_SCE, open).apply()
    }

    /**
     * Pull offline messages session by session instead of all at once.
     */
    @JvmStatic
    fun isOpenOfflineMessageSessionStrategy(context: Context): Boolean = sp(context).getBoolean(KEY_OFFLINE_MESSAGE_SESSION_STRATEGY, false)

    @JvmStatic
    fun setOpenOfflineMessageSessionStrategy(context: Context, open: Boolean) {
        sp(context).edit().putBoolean(KEY_OFFLINE_MESSAGE_SESSION_STRATEGY, open).apply()
    }
}
