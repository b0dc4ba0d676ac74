
/*
 * Fetches a device auth secret, keeps it in DeviceAuthSecretShareInfo, and turns it into request
 * headers. The callback, suspend and blocking entry points all lead to
 * checkAndGetDeviceSecretResultSync. That function returns the saved remote secret while it is
 * still active and no refresh is asked for; otherwise it asks the server through
 * remoteGetDeviceSecretSync, which saves the answer. requestHttpCheckAuthSync builds headers from
 * the secret before each request and repeats the request once when the response status is 100101.
 */
package com.selnotro.atwork.modules.auth.service

import android.content.Context

import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.ktx.coroutine.launchSafely
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.auth.device.DeviceRequestAuth
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.model.auth.GetDeviceAuthSecretResult
import com.selnotro.atwork.infrastructure.model.auth.LocalDeviceAuthSecretData
import com.selnotro.atwork.infrastructure.shared.DeviceAuthSecretShareInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.modules.auth.checkAndGetLocalDeviceSecret
import com.selnotro.atwork.modules.auth.generateLocalDeviceAuthSecret
import com.selnotro.atwork.modules.auth.data.remote.remoteGetDeviceAuthSecretSync
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.w6s.ctxApp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@JvmOverloads
fun checkAndGetDeviceSecret(
    context: Context,
    refreshRemoteSecret: Boolean = false,
    refreshLocalSecret: Boolean = false,
    listener: BaseNetWorkListener<String>
) {
    // The suspend block becomes a one-item flow. Its value goes to onSuccess and any throw goes to
    // handleHttpError, and flowOn(Dispatchers.Main) runs both listener calls on the main thread.
    // The job lives in the context's coroutine scope.
    suspend {
        checkAndGetDeviceSecretSuspend(context, refreshRemoteSecret, refreshLocalSecret)
    }.asFlow()
        .onEach {
            listener.onSuccess(it)
        }
        .catch {
            NetworkHttpResultErrorHandler.handleHttpError(it, listener)
        }
        .flowOn(Dispatchers.Main)
        .launchIn(context.getCoroutineScope())
}

suspend fun checkAndGetDeviceSecretSuspend(context: Context, refreshRemoteSecret: Boolean = false, refreshLocalSecret: Boolean = false) : String {
    // The lookup may block on the network, so it runs on the IO dispatcher, leaving the caller's
    // dispatcher free.
    return withContext(Dispatchers.IO) {
        checkAndGetDeviceSecretSync(context, refreshRemoteSecret, refreshLocalSecret)
    }
}

fun updateDeviceAuthKey(context: Context) {
    // The result is dropped; the call matters only because a server fetch saves the new remote
    // secret as a side effect.
    context.getCoroutineScope().launchSafely(Dispatchers.IO) {
        checkAndGetDeviceSecretResultSync(context)
    }
}

fun removeRemoteDeviceSecretSaved(context: Context) {
    DeviceAuthSecretShareInfo.removeRemoteDeviceSecretSaved(context)
}

fun checkAndGetDeviceSecretSync(context: Context, refreshRemoteSecret: Boolean = false, refreshLocalSecret: Boolean = false): String {
    // A failed lookup gives an empty string, not null.
    return checkAndGetDeviceSecretResultSync(context, refreshRemoteSecret, refreshLocalSecret)?.publicKey ?: ""
}

fun checkAndGetDeviceSecretResultSync(context: Context, refreshRemoteSecret: Boolean = false, refreshLocalSecret: Boolean = false): GetDeviceAuthSecretResult? {
    // The saved secret is used only when neither refresh flag is set, and only while active()
    // holds. Either flag forces a server call.
    if (!refreshLocalSecret && !refreshRemoteSecret) {
        val shareSecret = DeviceAuthSecretShareInfo.getRemoteDeviceSecretSaved(context)?.takeIf { it.active() }
        if (shareSecret != null) {
            return shareSecret
        }
    }

    return runCatching {
        remoteGetDeviceSecretSync(context, refreshLocalSecret)
    }.getOrElse {
        ErrorHandleUtil.handleError(it)

        // This returns null from checkAndGetDeviceSecretResultSync itself, after the error has
        // been handled.
        return null
    }
}

fun getDeviceAuthHeaderMap(context: Context, secret: String?): Map<String, String> {
    // Any failure while building headers also yields an empty map, so callers always get a map.
    if (secret == null) return emptyMap()

    return runCatching {
        DeviceRequestAuth.assembleAuthHeaderMap(context, secret)
    }.getOrElse {
        emptyMap()
    }
}

fun getDeviceAuthHeaderMapSync(context: Context): Map<String, String> {
    return getDeviceAuthHeaderMap(context, checkAndGetDeviceSecretSync(context))
}

fun remoteGetDeviceSecretSync(context: Context, refreshLocalSecret: Boolean): GetDeviceAuthSecretResult {
    // A local secret goes with the request only when the config asks for an exchange. A refresh
    // generates a new one; otherwise the stored one is checked and used.
    val localSecretData = if (AtworkConfig.needExchangeLocalSecret()) {
        if (refreshLocalSecret) {
            generateLocalDeviceAuthSecret()
        } else {
            checkAndGetLocalDeviceSecret(context)
        }

    } else {
        null
    }

    var getDeviceAuthSecretRequest: LocalDeviceAuthSecretData? = null
    if (localSecretData != null) {
        getDeviceAuthSecretRequest = buildGetDeviceAuthSecretRequest(localSecretData)
    }
    val deviceSecretResult = remoteGetDeviceAuthSecretSync(context, getDeviceAuthSecretRequest)

    // The saves happen only if the server call returned, so a throw leaves both saved secrets as
    // they were.
    DeviceAuthSecretShareInfo.updateRemoteDeviceSecretSaved(context, deviceSecretResult)

    // Only a newly generated local secret is saved here.
    if (localSecretData != null && refreshLocalSecret) {
        DeviceAuthSecretShareInfo.updateLocalDeviceSecretSaved(context, localSecretData)
    }
    return deviceSecretResult
}

private fun buildGetDeviceAuthSecretRequest(localSecretData: LocalDeviceAuthSecretData) : LocalDeviceAuthSecretData {
    // Only the request copy carries requestAlgorithm(); the unchanged localSecretData is what gets
    // saved.
    return localSecretData.copy(algorithm = localSecretData.requestAlgorithm())
}

@JvmOverloads
fun requestHttpCheckAuthSync(
    getDeviceSecret: () -> String = { checkAndGetDeviceSecretSync(ctxApp) },
    request: (Map<String, String>) -> HttpResult): HttpResult {
    return doRequestHttpCheckAuthSync(getDeviceSecret, request)
}

private fun doRequestHttpCheckAuthSync(
    getDeviceSecret: () -> String,
    request: (Map<String, String>) -> HttpResult,
    retryCount: Int = 0): HttpResult {
    // getDeviceSecret is called again on each attempt, so the retry gets fresh headers.
    val result = request(getDeviceAuthHeaderMap(ctxApp, getDeviceSecret()))
    // The first call has retryCount 0 and may retry once; the retry has 1 and returns whatever it
    // gets.
    if (retryCount >= 1) return result

    // retry once when the response status is 100101
    if (listOf(100101).contains(result.resultResponse?.status)) {
        return doRequestHttpCheckAuthSync(getDeviceSecret, request, retryCount + 1)
    }

    return result
}
