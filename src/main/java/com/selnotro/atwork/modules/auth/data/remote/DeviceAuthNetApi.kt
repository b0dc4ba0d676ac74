/*
 * Fetches the device auth secret from the server in a blocking call. It uses the user-scoped
 * request when someone is logged in and the other request otherwise, and passes along any local
 * secret data. A successful response that carries a result yields that result, and any other
 * outcome becomes an exception.
 */
package com.selnotro.atwork.modules.auth.data.remote

import android.content.Context
import com.selnotro.atwork.api.sdk.auth.device.remoteGetDeviceAuthSecretSync
import com.selnotro.atwork.api.sdk.auth.device.remoteGetUserDeviceAuthSecretSync
import com.selnotro.atwork.api.sdk.auth.model.GetDeviceAuthSecretResponse
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.model.auth.GetDeviceAuthSecretResult
import com.selnotro.atwork.infrastructure.model.auth.LocalDeviceAuthSecretData
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo

fun remoteGetDeviceAuthSecretSync(context: Context, localDeviceAuthSecretData: LocalDeviceAuthSecretData?): GetDeviceAuthSecretResult {
    val response = if (LoginUserInfo.getInstance().isLogin(context)) {
        remoteGetUserDeviceAuthSecretSync(context, localDeviceAuthSecretData)
    } else {
        remoteGetDeviceAuthSecretSync(context, "i:X`boxg1p[wqoUi32IvJX@Tz9/dJy6NHGKpecxNItzb0[:r:6ce72gGei5K199", localDeviceAuthSecretData)
    }


    // A successful request whose body is not a GetDeviceAuthSecretResponse, or whose result is
    // null, also falls through to the throw below.
    response.takeIf { it.isRequestSuccess }?.run {
        val result = (resultResponse as? GetDeviceAuthSecretResponse)?.result
        if (result != null) {
            return result
        }
    }
    throw NetworkHttpResultErrorHandler.toException(response)
}
