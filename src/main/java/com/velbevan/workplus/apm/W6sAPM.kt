/*
 * Sets up crash and performance monitoring once, then hands out wrappers around the chosen backend
 * service. The companion's init installs a crash handler, picks a backend from the Bugly config
 * unless one is given, and also initializes xcrash when another backend is chosen. It then fetches
 * and initializes that backend and keeps its user id current on login success and on device id
 * changes. The shared initTriggered flag must be set by init before getInstance is called; every
 * instance method just forwards to the wrapped service.
 */
package com.velbevan.workplus.apm

import android.content.Context
import com.velbevan.workplus.api.login.ILoginFlowApi
import com.velbevan.workplus.api.login.lifecycle.ILoginLifecycleObserver
import com.velbevan.workplus.api.login.lifecycle.LoginLifecycleEvent
import com.velbevan.workplus.apm.api.IW6sAPMApi
import com.velbevan.workplus.apm.api.W6sAPMInitParams
import com.selnotro.atwork.infrastructure.manager.DeviceId
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.extension.fetch

/**
 * application performance monitor for W6s
 *
 */
class W6sAPM(private val apmSdk: IW6sAPMApi) : IW6sAPMApi {

    companion object {
        private var initTriggered = false
        private lateinit var sdk: APMSdk

        fun init(
            ctx: Context,
            sdk: APMSdk = defaultSdk(),
            initParams: W6sAPMInitParams = buildDefaultInitParams(),
        ) {

            // Installed before any service lookup, so it is in place even when the chosen backend
            // is missing and init returns early.
            Thread.setDefaultUncaughtExceptionHandler(DefaultCrashExceptionHandler())

            // Kept so getInstance without an argument looks up the same backend.
            this.sdk = sdk

            // xcrash is set up as well when another sdk is chosen
            if (this.sdk != APMSdk.XCRASH) {
                // With Bugly enabled the default is BUGLY, so xcrash is initialized here with the
                // same params and BUGLY below; when XCRASH itself is chosen this is skipped.
                IW6sAPMApi::class.fetch(APMSdk.XCRASH.serviceName())?.init(ctx, initParams)
            }

            // A missing service returns here after initTriggered is set, so getInstance falls
            // back to NoAPM.
            val w6sAPM = IW6sAPMApi::class.fetch(this.sdk.serviceName()) ?: run {
                initTriggered = true
                return
            }

            w6sAPM.run {
                init(ctx, initParams)
                // The login user name is the first id given to the backend.
                setUserId(LoginUserInfo.getInstance().getLoginUserUserName(ctx))
                ILoginFlowApi::class.fetch()?.registerLoginLifecycleObserver(
                    key = "[apm]", observer = object : ILoginLifecycleObserver {
                        override fun onChanged(event: LoginLifecycleEvent) {
                            // Only successful logins refresh the id; other lifecycle events are
                            // ignored.
                            if (event == LoginLifecycleEvent.LOGIN_SUCCESSFUL) {
                                setUserId(LoginUserInfo.getInstance().getLoginUserUserName(ctx))
                            }
                        }
                    })
                DeviceId.onDeviceIdChanged(ctx) {
                    LogUtil.d("[apm][bugly][deviceId] onDeviceIdChanged: $it and CrashReport.setDeviceId")
                    // The new device id is passed as the user id, replacing the user name set
                    // earlier.
                    setUserId(it)
                }
            }

            // Set only after the backend is initialized and its observers are registered.
            initTriggered = true
        }

        /**
         * logDir is always the crash log directory; appId and appKey stay null unless Bugly is
         * enabled.
         */
        private fun buildDefaultInitParams(): W6sAPMInitParams {
            val appId = when(AtworkConfig.BUGLY_CONFIG.enabled) {
                true -> AtworkConfig.BUGLY_CONFIG.appId
                false -> null
            }

            val appKey = when(AtworkConfig.BUGLY_CONFIG.enabled) {
                true -> AtworkConfig.BUGLY_CONFIG.appKey
                false -> null
            }

            return W6sAPMInitParams(
                logDir = AtWorkDirUtils.getInstance().crashLogDir,
                appId = appId,
                appKey = appKey,
            )
        }

        /**
         * Bugly enabled with pro gives BUGLY_PRO, enabled without pro gives BUGLY, and disabled
         * gives XCRASH.
         */
        private fun defaultSdk(): APMSdk = when (AtworkConfig.BUGLY_CONFIG.enabled) {
            true -> when(AtworkConfig.BUGLY_CONFIG.pro) {
                true -> APMSdk.BUGLY_PRO
                false -> APMSdk.BUGLY
            }
            false -> APMSdk.XCRASH
        }

        /**
         * Throws until init has run. An explicit sdk overrides the stored one. Each call builds a
         * new wrapper, and an unfetchable service yields NoAPM, so calls become no-ops.
         */
        fun getInstance(sdk: APMSdk? = null) : W6sAPM {
            if (!initTriggered) {
                throw IllegalStateException("not initTriggered!!!")
            }
            return W6sAPM(IW6sAPMApi::class.fetch((sdk ?: Companion.sdk).serviceName()) ?: NoAPM())
        }
    }

    override fun init(ctx: Context, params: W6sAPMInitParams?) {
        apmSdk.init(ctx, params)
    }

    override fun setUserId(userId: String?) {
        apmSdk.setUserId(userId)
    }

    override fun testJavaCrash(async: Boolean?) {
        apmSdk.testJavaCrash(async)
    }

    override fun testNativeCrash(async: Boolean?) {
        apmSdk.testNativeCrash(async)
    }
}
