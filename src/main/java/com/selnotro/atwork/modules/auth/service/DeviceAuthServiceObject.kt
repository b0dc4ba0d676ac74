package com.selnotro.atwork.modules.auth.service

import android.content.Context
import com.selnotro.atwork.infrastructure.model.auth.GetDeviceAuthSecretResult

/**
 * The device secret calls as the other modules name them (DeviceAuthService.x); each runs the
 * function of the same name in this package.
 */
object DeviceAuthService {

    @JvmStatic
    fun checkAndGetDeviceSecretSync(context: Context): String =
        com.selnotro.atwork.modules.auth.service.checkAndGetDeviceSecretSync(context)

    suspend fun checkAndGetDeviceSecretSuspend(context: Context): String =
        com.selnotro.atwork.modules.auth.service.checkAndGetDeviceSecretSuspend(context)

    @JvmStatic
    fun checkAndGetDeviceSecretResultSync(context: Context, refreshRemoteSecret: Boolean, refreshLocalSecret: Boolean): GetDeviceAuthSecretResult? =
        com.selnotro.atwork.modules.auth.service.checkAndGetDeviceSecretResultSync(context, refreshRemoteSecret, refreshLocalSecret)

    @JvmStatic
    fun getDeviceAuthHeaderMapSync(context: Context): Map<String, String> =
        com.selnotro.atwork.modules.auth.service.getDeviceAuthHeaderMapSync(context)
}
