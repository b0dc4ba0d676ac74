/*
 * Base Application that stores itself in a companion field during onCreate, so static helpers
 * across the app can reach it. Before the base context is attached, it is passed through the
 * language settings check. The companion holds public mutable statics for settings. Domain
 * settings, app profile and VPN settings are each loaded from DomainSettingInfo on first access
 * and then cached.
 */
package com.w6s.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.multidex.MultiDexApplication

import com.selnotro.atwork.infrastructure.model.setting.remote.domain.AppProfile
import com.selnotro.atwork.infrastructure.model.setting.remote.domain.DomainSettings
import com.selnotro.atwork.infrastructure.model.setting.remote.vpn.VpnSettings
import com.selnotro.atwork.infrastructure.shared.DomainSettingInfo
import com.selnotro.atwork.infrastructure.utils.ProcessPrivacyLegalUtil.MainProcessChecker
import com.selnotro.atwork.infrastructure.utils.language.LanguageUtil

abstract class BasicApplication : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        // Until this runs, getBaseApplication returns null, so getCtxApp and the resource helper
        // below throw or fall back.
        baseApplication = this
    }

    override fun attachBaseContext(base: Context) {
        // Super receives the Context returned by LanguageUtil.checkLanguageSetting, so resources
        // resolve with whatever configuration that call produces.
        super.attachBaseContext(LanguageUtil.checkLanguageSetting(base))
    }

    /**
     * 判断当前进程是否是主进程
     */
    open fun isMainProcess(context: Context = this): Boolean {
        return MainProcessChecker.isMainProcess(context)
    }

    abstract fun exitApp(kickOffline: Boolean)

    companion object {

        @JvmField
        var ACTION_CLEAR_EMAIL_UNREAD = "action_clear_email_unread"

        @SuppressLint("StaticFieldLeak")
        private var baseApplication: Application? = null

        @JvmField
        var sVpnSettingsList: List<VpnSettings>? = null

        @JvmField
        var sOrgId: String? = null


        @JvmField
        var sDomainSettings: DomainSettings? = null

        @JvmField
        var sAppProfile: AppProfile? = null

        @JvmField
        var sMainActivity: Activity? = null

        internal fun getBaseApplication(): Application? {
            return baseApplication
        }

        // Returns the same value as getApplication; JvmName lets Java callers use application().
        val application: Application?
            @JvmName("application") get() = getBaseApplication()

        @JvmStatic
        fun getApplication(): Application? = getBaseApplication()

        @JvmStatic
        fun getDomainSetting(): DomainSettings? {
            // The result is loaded once and cached. A null result leaves the field null, so the
            // next call loads it again. Because the field is a public var, setting it to null
            // forces a reload.
            if (sDomainSettings == null) {
                sDomainSettings = DomainSettingInfo.getInstance().getDomainSettingsData(getBaseApplication())
            }

            return sDomainSettings
        }

        @JvmStatic
        fun getAppProfile(): AppProfile? {
            if (sAppProfile == null) {
                sAppProfile = DomainSettingInfo.getInstance().getAppProfileData(getBaseApplication())
            }

            return sAppProfile
        }

        @JvmStatic
        fun getDomainVpnSettingsList(): List<VpnSettings>? {
            if (sVpnSettingsList == null) {
                sVpnSettingsList = DomainSettingInfo.getInstance().getVpnSettingsData(getBaseApplication())
            }

            return sVpnSettingsList
        }

        @JvmStatic
        fun getResourceString(id: Int, vararg formatArgs: Any): String {
            return try {
                // Any exception, including the NullPointerException from !! before onCreate or a
                // bad resource id, prints its stack trace and yields an empty string.
                getBaseApplication()!!.resources.getString(id, *formatArgs)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        @JvmField
        var sIsLock = false
    }
}
