/*
 * Makes HTTP calls for work statuses: listing the login user's statuses, setting one, deleting
 * one, and fetching status snapshots for a group of users. Each function formats a URL template
 * from UrlConstantManager with login data from LoginUserInfo. It then sends either a GET or a POST
 * whose body is the request turned into JSON by JsonUtil. On network success, it replaces the raw
 * result on the HttpResult with the parsed response model. The same HttpResult comes back whether
 * or not the call succeeded, so callers must check isNetSuccess before treating the result as a
 * parsed model.
 */
package com.selnotro.atwork.api.sdk.workStatus

import android.content.Context

import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.api.sdk.workStatus.model.DeleteWorkStatusRequest
import com.selnotro.atwork.api.sdk.workStatus.model.QueryUserWorkStatusSnapListResponse
import com.selnotro.atwork.api.sdk.workStatus.model.QueryWorkStatusListResponse
import com.selnotro.atwork.api.sdk.workStatus.model.SetWorkStatusRequest
import com.selnotro.atwork.api.sdk.workStatus.model.SetWorkStatusResponse
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.JsonUtil

fun remoteQueryWorkStatusListSync(context: Context): HttpResult {
    // The template takes the login user id first and the access token second, in that order.
    val url = String.format(UrlConstantManager.getInstance().queryWorkStatusListUrl,
            LoginUserInfo.getInstance().getLoginUserId(context),
            LoginUserInfo.getInstance().getLoginUserAccessToken(context))

    val result = HttpURLConnectionComponent.getInstance().getHttp(url)

    if (result.isNetSuccess) {
        result.result(NetGsonHelper.fromNetJson(result.result, QueryWorkStatusListResponse::class.java))
    }

    return result
}


fun remoteSetWorkStatsSync(context: Context, request: SetWorkStatusRequest): HttpResult {
    val url = String.format(UrlConstantManager.getInstance().setWorkStatusUrl,
            LoginUserInfo.getInstance().getLoginUserId(context),
            LoginUserInfo.getInstance().getLoginUserAccessToken(context))

    // The request object is turned into JSON and sent as the POST body. On success, the reply is
    // parsed as SetWorkStatusResponse.
    val requestJson = JsonUtil.toJson(request)

    val result = HttpURLConnectionComponent.getInstance().postHttp(url, requestJson)

    if (result.isNetSuccess) {
        result.result(NetGsonHelper.fromNetJson(result.result, SetWorkStatusResponse::class.java))
    }

    return result
}

fun remoteDeleteWorkStatsSync(context: Context, request: DeleteWorkStatusRequest): HttpResult {
    val url = String.format(UrlConstantManager.getInstance().deleteWorkStatusUrl,
            LoginUserInfo.getInstance().getLoginUserId(context),
            LoginUserInfo.getInstance().getLoginUserAccessToken(context))

    val requestJson = JsonUtil.toJson(request)

    val result = HttpURLConnectionComponent.getInstance().postHttp(url, requestJson)

    if (result.isNetSuccess) {
        // The delete reply is parsed only into the base BasicResponseJSON model, with no result
        // payload type of its own.
        result.result(NetGsonHelper.fromNetJson(result.result, BasicResponseJSON::class.java))
    }

    return result
}


fun remoteQueryUserWorkStatusSnapshotListSync(context: Context, userIds: List<String>): HttpResult {
    // User ids are joined with commas and no spaces, so ["a", "b"] becomes "a,b" and an empty list
    // becomes an empty string. This URL takes no login user id, only the joined ids and the access
    // token.
    val url = String.format(UrlConstantManager.getInstance().queryUserWorkStatusSnapshotListUrl,
            userIds.joinToString(separator = ","),
            LoginUserInfo.getInstance().getLoginUserAccessToken(context))

    val result = HttpURLConnectionComponent.getInstance().getHttp(url)

    if (result.isNetSuccess) {
        result.result(NetGsonHelper.fromNetJson(result.result, QueryUserWorkStatusSnapListResponse::class.java))
    }

    return result
}
