/*
 * Posts a list of keys to the pinyin conversion endpoint and returns the HttpResult, with the
 * parsed TransferPinyinResponse attached when the request reached the server.
 */
package com.selnotro.atwork.api.sdk.pinyin

import android.content.Context
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.pinyin.model.request.TransferPinyinRequest
import com.selnotro.atwork.api.sdk.pinyin.model.response.TransferPinyinResponse
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.JsonUtil

fun remoteTransferPinyinSync(context: Context, transferPinyinRequest: TransferPinyinRequest): HttpResult {
    val url = String.format(
        UrlConstantManager.getInstance().transferPinyinUrl,
        LoginUserInfo.getInstance().getLoginUserAccessToken(context)
    )

    val result = HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(transferPinyinRequest))
    // On a network failure the raw result is returned untouched, so callers check isNetSuccess
    // before reading any parsed response.
    if (result.isNetSuccess) {
        val response = NetGsonHelper.fromNetJson(result.result, TransferPinyinResponse::class.java)
        result.result(response)
    }
    return result
}
