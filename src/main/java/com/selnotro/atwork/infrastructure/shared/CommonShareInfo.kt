package com.selnotro.atwork.infrastructure.shared

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.selnotro.atwork.infrastructure.model.widget.WidgetsData
import com.selnotro.atwork.infrastructure.model.location.LocationDataInfo
import com.selnotro.atwork.infrastructure.utils.JsonUtil

/**
 * Device-wide settings and state in shared preferences, the same for every account: keyboard
 * height, privacy consent, update reminders, push token, device id...
 */
object CommonShareInfo {

    const val SP_COMMON = "SP_COMMON"

    private const val KEY_KEYBOARD_HEIGHT = "KEY_KEYBOARD_HEIGHT"
    private const val KEY_SIGN_PRIVACY_PROTOCOL = "KEY_SIGN_PRIVACY_PROTOCOL"
    private const val KEY_TODO_TASK_ENABLED = "KEY_TODO_TASK_ENABLED"
    private const val KEY_REQUEST_SUCCESSFULLY_INSTALL_LOG = "KEY_REQUEST_SUCCESSFULLY_INSTALL_LOG"
    private const val KEY_LATEST_VERSION_CODE_ALERTED = "KEY_LATEST_VERSION_CODE_ALERTED"
    private const val KEY_LATEST_ALERT_UPDATE_TIME = "KEY_LATEST_ALERT_UPDATE_TIME"
    private const val KEY_HOME_BTN_STATUS_FOR_GESTURE = "KEY_HOME_BTN_STATUS_FOR_GESTURE"
    private const val KEY_HUAWEI_PUSH_TOKEN = "KEY_HUAWEI_PUSH_TOKEN"
    private const val KEY_DEVICE_ID = "KEY_DEVICE_ID"
    private const val KEY_WIDGET_DATA_LOCAL = "KEY_WIDGET_DATA_LOCAL"
    private const val KEY_WIDGET_DATA_REMOTE = "KEY_WIDGET_DATA_REMOTE"
    private const val KEY_LOCATION_DATA_INFO = "KEY_LOCATION_DATA_INFO"

    private fun sp(context: Context): SharedPreferences = context.getSharedPreferences(SP_COMMON, Context.MODE_PRIVATE)

    /**
     * The soft keyboard height last measured (px); 0 until measured or without a context (a page
     * no longer attached).
     */
    @JvmStatic
    fun getKeyBoardHeight(context: Context?): Int = context?.let { sp(it).getInt(KEY_KEYBOARD_HEIGHT, 0) } ?: 0

    @JvmStatic
    fun setKeyBoardHeight(context: Context?, height: Int) {
        sp(context ?: return).edit().putInt(KEY_KEYBOARD_HEIGHT, height).apply()
    }

    /**
     * The user accepted the privacy protocol on this device.
     */
    @JvmStatic
    fun haveSignPrivacyProtocol(context: Context): Boolean = sp(context).getBoolean(KEY_SIGN_PRIVACY_PROTOCOL, false)

    @JvmStatic
    fun setSignPrivacyProtocol(context: Context, signed: Boolean) {
        sp(context).edit().putBoolean(KEY_SIGN_PRIVACY_PROTOCOL, signed).apply()
    }

    @JvmStatic
    fun isTodoTaskEnabled(context: Context): Boolean = sp(context).getBoolean(KEY_TODO_TASK_ENABLED, true)

    @JvmStatic
    fun setTodoTaskEnabled(context: Context, enabled: Boolean) {
        sp(context).edit().putBoolean(KEY_TODO_TASK_ENABLED, enabled).apply()
    }

    /**
     * The first-install log was delivered to the server.
     */
    @JvmStatic
    fun isRequestSuccessfullyInstallLog(context: Context): Boolean = sp(context).getBoolean(KEY_REQUEST_SUCCESSFULLY_INSTALL_LOG, false)

    @JvmStatic
    fun setRequestSuccessfullyInstallLog(context: Context) {
        sp(context).edit().putBoolean(KEY_REQUEST_SUCCESSFULLY_INSTALL_LOG, true).apply()
    }

    /**
     * Remembers that the update to this version was announced.
     */
    @JvmStatic
    fun setLatestVersionCodeAlerted(context: Context, versionCode: Int) {
        sp(context).edit().putInt(KEY_LATEST_VERSION_CODE_ALERTED, versionCode).apply()
    }

    @JvmStatic
    fun isVersionCodeNotAlerted(context: Context, versionCode: Int): Boolean =
        sp(context).getInt(KEY_LATEST_VERSION_CODE_ALERTED, -1) != versionCode

    @JvmStatic
    fun setLatestAlertUpdateTime(context: Context, time: Long) {
        sp(context).edit().putLong(KEY_LATEST_ALERT_UPDATE_TIME, time).apply()
    }

    /**
     * Whether the update reminder is due again: more than intervalMs passed since the last one.
     */
    @JvmStatic
    fun shouldAlertUpdate(context: Context, intervalMs: Long): Boolean =
        System.currentTimeMillis() - sp(context).getLong(KEY_LATEST_ALERT_UPDATE_TIME, 0L) > intervalMs

    @JvmStatic
    fun setKeyHomeBtnStatusForGesture(context: Context, status: Boolean) {
        sp(context).edit().putBoolean(KEY_HOME_BTN_STATUS_FOR_GESTURE, status).apply()
    }

    /**
     * Whether the home key was pressed (the app went to the background by it) since last reset.
     */
    @JvmStatic
    fun getHomeKeyStatusForCommon(context: Context): Boolean = sp(context).getBoolean(KEY_HOME_BTN_STATUS_FOR_GESTURE, false)

    @JvmStatic
    fun setHuaweiPushToken(context: Context, token: String?) {
        sp(context).edit().putString(KEY_HUAWEI_PUSH_TOKEN, token).apply()
    }

    @JvmStatic
    fun getHuaweiPushToken(context: Context): String = sp(context).getString(KEY_HUAWEI_PUSH_TOKEN, "") ?: ""

    @JvmStatic
    fun setDeviceId(context: Context, deviceId: String) {
        sp(context).edit().putString(KEY_DEVICE_ID, deviceId).apply()
    }

    @JvmStatic
    fun getDeviceId(context: Context): String = sp(context).getString(KEY_DEVICE_ID, "") ?: ""

    /**
     * The widgets whose packages are ready on the device (local) and the last list the server sent
     * (remote), kept as JSON.
     */
    @JvmStatic
    fun getWidgetDataLocal(context: Context): WidgetsData? = getWidgetData(context, KEY_WIDGET_DATA_LOCAL)

    @JvmStatic
    fun setWidgetDataLocal(context: Context, widgetsData: WidgetsData?) {
        sp(context).edit().putString(KEY_WIDGET_DATA_LOCAL, widgetsData?.let { Gson().toJson(it) }).apply()
    }

    @JvmStatic
    fun getWidgetDataRemote(context: Context): WidgetsData? = getWidgetData(context, KEY_WIDGET_DATA_REMOTE)

    @JvmStatic
    fun setWidgetDataRemote(context: Context, widgetsData: WidgetsData?) {
        sp(context).edit().putString(KEY_WIDGET_DATA_REMOTE, widgetsData?.let { Gson().toJson(it) }).apply()
    }

    private fun getWidgetData(context: Context, key: String): WidgetsData? =
        sp(context).getString(key, null)?.takeIf { it.isNotEmpty() }?.let { runCatching { Gson().fromJson(it, WidgetsData::class.java) }.getOrNull() }

    /**
     * The last location fix saved, an empty one (0, 0, no address) when none was saved yet.
     */
    @JvmStatic
    fun getLocationDataInfo(context: Context): LocationDataInfo {
        val json = sp(context).getString(KEY_LOCATION_DATA_INFO, null) ?: return LocationDataInfo()
        return runCatching { JsonUtil.fromJson(json, LocationDataInfo::class.java) }.getOrNull() ?: LocationDataInfo()
    }

    @JvmStatic
    fun updateLocationDataInfo(context: Context, locationDataInfo: LocationDataInfo) {
        sp(context).edit().putString(KEY_LOCATION_DATA_INFO, JsonUtil.toJson(locationDataInfo)).apply()
    }
}
