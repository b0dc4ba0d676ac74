/*
 * Sends the login user's device calls to one URL, which is built from the login-devices format and
 * the access token. A GET reads the device list, and each change POSTs its request as JSON. On a
 * network success the body is parsed into the matching type (QueryLoginDevicesInfoResponse for the
 * list, BasicResponseJSON for changes) and stored back into the same HttpResult. That HttpResult
 * is returned on failure too.
 */
package com.selnotro.atwork.api.sdk.device

import android.content.Context
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.device.model.request.HandleLoginDeviceRequest
import com.selnotro.atwork.api.sdk.device.model.request.ModifyLoginDeviceInfoRequest
import com.selnotro.atwork.api.sdk.device.model.response.QueryLoginDevicesInfoResponse
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.JsonUtil

/** The devices the login user has signed in on: blocking calls, run them off the main thread. */
object LoginDeviceSyncNetService {

    /** QueryLoginDevicesInfoResponse. */
    fun queryLoginDevices(context: Context): HttpResult {
        val httpResult = HttpURLConnectionComponent.getInstance().getHttp(url(context))
        if (httpResult.isNetSuccess) {
            httpResult.result(NetGsonHelper.fromNetJson(httpResult.result, QueryLoginDevicesInfoResponse::class.java))
        }
        return httpResult
    }

    /** Renames a device. */
    fun modifyLoginDeviceInfo(context: Context, request: ModifyLoginDeviceInfoRequest): HttpResult = post(context, request)

    /** Acts on devices (ops "remove": forgets them). */
    fun handleLoginDevices(context: Context, request: HandleLoginDeviceRequest): HttpResult = post(context, request)

    /**
     * Rename and remove both post to the same URL, so only the request body tells them apart.
     */
    private fun post(context: Context, request: Any): HttpResult {
        val httpResult = HttpURLConnectionComponent.getInstance().postHttp(url(context), JsonUtil.toJson(request))
        if (httpResult.isNetSuccess) {
            httpResult.result(NetGsonHelper.fromNetJson(httpResult.result, BasicResponseJSON::class.java))
        }
        return httpResult
    }

    /**
     * Reads the token afresh on each call. A null token would be formatted into the URL as the
     * text "null".
     */
    private fun url(context: Context) =
        String.format(UrlConstantManager.getInstance().loginDevices(), LoginUserInfo.getInstance().getLoginUserAccessToken(context))
}
