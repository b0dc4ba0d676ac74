/*
 * Posts an install event to the client release log endpoint and returns the HTTP result, replacing
 * its raw body with a parsed BasicResponseJSON when the network call succeeds.
 */
package com.selnotro.atwork.api.sdk.behaviorLog

import android.content.Context

import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.behaviorLog.model.requestJson.InstallLogRequestJson
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.JsonUtil

class ClientReleaseLogSyncNetService {

    fun installLog(context: Context): HttpResult {
        val at = LoginUserInfo.getInstance().getLoginUserAccessToken(context)
        val url = UrlConstantManager.getInstance().clientReleaseLogsUrl()
        // The access token is put into the URL template through String.format.
        val finalUrl = String.format(url, at)

        val requestJson = InstallLogRequestJson()
        val requestBody = JsonUtil.toJson(requestJson)

        // The body is the JSON of a freshly built InstallLogRequestJson, so every field takes its
        // default value.
        val httpResult = HttpURLConnectionComponent.getInstance().postHttp(finalUrl, requestBody, 10_000)
        // When the network call fails, the result is returned unchanged, without parsing.
        if (httpResult.isNetSuccess) {
            val result = httpResult.result
            val resultJson = NetGsonHelper.fromNetJson(result, BasicResponseJSON::class.java)
            httpResult.result(resultJson)
        }

        return httpResult!!
    }
}
