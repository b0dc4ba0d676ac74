/*
 * Persists the current launcher icon and the remote icon list in preferences scoped to the
 * logged-in user. The user id is looked up on every call, so each read or write goes to that
 * user's personal preference file from getPersonalSpName. Values are stored as objects under fixed
 * keys, so each setter and its getter must use the same key string.
 */
package com.selnotro.atwork.modules.androidLauncherIcon.local

import android.content.Context

import com.selnotro.atwork.infrastructure.model.launcherIcon.LauncherAppUpdateIcon
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.PreferencesUtils

/**
 * 本地数据存储
 */
object LauncherIconLocalData : PersonalShareInfo() {

    fun setLauncherAppIconCurrent(context: Context, icon: LauncherAppUpdateIcon?) {
        val currentUserId = LoginUserInfo.getInstance().getLoginUserId(context)
        PreferencesUtils.putObject(context, getPersonalSpName(currentUserId), "LAUNCHER_APP_ICON_CURRENT", icon)
    }

    fun getLauncherAppIconCurrent(context: Context): LauncherAppUpdateIcon? {
        val currentUserId = LoginUserInfo.getInstance().getLoginUserId(context)
        return PreferencesUtils.getObject(context, getPersonalSpName(currentUserId), "LAUNCHER_APP_ICON_CURRENT", LauncherAppUpdateIcon::class.java)
    }

    fun setAppIconRemoteSettings(context: Context, icons: List<LauncherAppUpdateIcon>?) {
        val currentUserId = LoginUserInfo.getInstance().getLoginUserId(context)
        PreferencesUtils.putObjectList(context, getPersonalSpName(currentUserId), "LAUNCHER_APP_ICON_REMOTE_SETTINGS_v0.1", icons)
    }

    /**
     * Reads the key that setAppIconRemoteSettings writes; the non-null return type means callers
     * always receive a list, never null.
     */
    fun getAppIconRemoteSettings(context: Context): List<LauncherAppUpdateIcon> {
        val currentUserId = LoginUserInfo.getInstance().getLoginUserId(context)
        return PreferencesUtils.getObjectList(context, getPersonalSpName(currentUserId), "LAUNCHER_APP_ICON_REMOTE_SETTINGS_v0.1", LauncherAppUpdateIcon::class.java)
    }
}
