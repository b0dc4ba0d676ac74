package com.selnotro.atwork.modules.biometricAuthentication.route

import android.content.Context

interface IBiometricAuthenticationRouter {
    /**
     * 关闭防护
     * @param lastBioAuthLockTime the time of clearing (callers pass the current time); 0 or less
     * also drops the pending route action
     */
    fun clear(lastBioAuthLockTime: Long = -1L)

    /**
     * action defaults to null, so callers may route without one.
     */
    fun route(context: Context, action: BiometricAuthenticationRouteAction? = null)

    fun setBioAuthContactProtecting(identifier: String)

    fun removeBioAuthContactProtecting(identifier: String)

    fun shouldAction(): Boolean

    fun action(context: Context)

    fun cancel(context: Context)

    fun refreshTempOverProtectTime()

    fun registerBlackList(className: String)

}
