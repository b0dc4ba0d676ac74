/*
 * Holds two replaceable handlers that produce the device's local and remote auth secrets, and
 * exposes synchronous getters that forward to them. Both handlers are lateinit, so each setter
 * must run before its getter; otherwise reading the handler throws
 * UninitializedPropertyAccessException. The key getter reduces the remote result to its publicKey.
 */
package com.selnotro.atwork.infrastructure.manager

import android.content.Context
import com.selnotro.atwork.infrastructure.model.auth.GetDeviceAuthSecretResult
import com.selnotro.atwork.infrastructure.model.auth.LocalDeviceAuthSecretData

/**
 * 接口功能:
 *    本地设备密钥
 */
private lateinit var localDeviceSecretHandler: (Context, Boolean) -> LocalDeviceAuthSecretData
private lateinit var remoteDeviceSecretHandler: (Context, Boolean, Boolean) -> GetDeviceAuthSecretResult?

fun getRemoteDeviceSecretResultSync(context: Context, force: Boolean = false, isSecretFallback: Boolean = false): GetDeviceAuthSecretResult? {
    return remoteDeviceSecretHandler(context, force, isSecretFallback)
}

fun getRemoteDeviceSecretKeySync(context: Context, force: Boolean = false, isSecretFallback: Boolean = false): String {
    // A null result and a null publicKey both give an empty string.
    return (getRemoteDeviceSecretResultSync(context, force, isSecretFallback)?.publicKey) ?: ""
}

fun getLocalDeviceSecretSync(context: Context, isSecretFallback: Boolean = false): LocalDeviceAuthSecretData {
    return localDeviceSecretHandler(context, isSecretFallback)
}

fun setRemoteDeviceSecretProvider(provider: (Context, Boolean, Boolean) -> GetDeviceAuthSecretResult?) {
    remoteDeviceSecretHandler = provider
}

fun setLocalDeviceSecretProvider(provider: (Context, Boolean) -> LocalDeviceAuthSecretData) {
    localDeviceSecretHandler = provider
}
