package com.selnotro.atwork.api.sdk.app

import android.content.Context
import com.google.gson.Gson
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.app.model.InstallOrDeleteAppRemoteRequest
import com.selnotro.atwork.api.sdk.app.model.InstallOrRemoveAppRemoteResponse
import com.selnotro.atwork.api.sdk.app.requestJson.ServiceAppLogRequest
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.api.sdk.util.toException
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo

/** Blocking calls about the user's apps: run them off the main thread. */

/** Posts the reading log of a service app's article to logUrl (the article's URL + "/logs"). */
fun postServiceAppLogSync(logUrl: String, request: ServiceAppLogRequest): HttpResult {
    val result = HttpURLConnectionComponent.getInstance().postHttp(logUrl, Gson().toJson(request))
    if (result.isNetSuccess) {
        result.result(NetGsonHelper.fromNetJson(result.result, BasicResponseJSON::class.java))
    }
    return result
}

/** Installs or removes the request's app entries for the login user; throws the failure as an HttpResultException. */
fun installOrRemoveAppFromRemoteSync(context: Context, request: InstallOrDeleteAppRemoteRequest): List<InstallOrRemoveAppRemoteResponse.AppResult> {
    val url = String.format(UrlConstantManager.getInstance().installOrRemoveApps(), LoginUserInfo.getInstance().getLoginUserAccessToken(context))
    val result = HttpURLConnectionComponent.getInstance().postHttp(url, Gson().toJson(request))
    if (result.isNetSuccess) {
        result.result(NetGsonHelper.fromNetJson(result.result, InstallOrRemoveAppRemoteResponse::class.java))
    }
    if (!result.isRequestSuccess) {
        throw result.toException()
    }
    return (result.resultResponse as InstallOrRemoveAppRemoteResponse).result
}
