/*
 * Synchronous login and password-change calls. authSync and modifyPasswordSync turn an HttpResult
 * into either a typed response or an exception from NetworkHttpResultErrorHandler.
 * modifyPasswordHttpSync does the raw POST: it picks the URL, fills in the user ID and access
 * token, and parses the body on network success.
 */
package com.selnotro.atwork.api.sdk.auth

import android.content.Context
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.auth.model.AuthPostJson
import com.selnotro.atwork.api.sdk.auth.model.AuthResponseJson
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.users.requestJson.ModifyPasswordJson
import com.selnotro.atwork.api.sdk.users.responseJson.ModifyPasswordResponse
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.google.gson.Gson

/**
 * This never returns false. It returns true when the request succeeds with an AuthResponseJson;
 * otherwise it throws. The parsed response is discarded.
 */
fun authSync(context: Context, autoPostJson: AuthPostJson): Boolean {
    LoginSyncNetService.auth(context, autoPostJson).let {
        val httpResult =
            if (it.isRequestSuccess)
                it
            else null

        // A failed request becomes null, so the elvis throws. A successful request whose response
        // is not an AuthResponseJson also throws. The exception is always built from the original
        // result.
        httpResult?.resultResponse as? AuthResponseJson
            ?: throw NetworkHttpResultErrorHandler.toException(it)

    }

    return true
}

/**
 * This follows the same success-or-throw pattern as authSync, but returns the parsed
 * ModifyPasswordResponse.
 */
fun modifyPasswordSync(ctx: Context, modifyPasswordJson: ModifyPasswordJson): ModifyPasswordResponse {
    return modifyPasswordHttpSync(ctx, modifyPasswordJson).let {
        val httpResult =
            if (it.isRequestSuccess)
                it
            else null

        httpResult?.resultResponse as? ModifyPasswordResponse
            ?: throw NetworkHttpResultErrorHandler.toException(it)

    }
}

fun modifyPasswordHttpSync(ctx: Context, modifyPasswordJson: ModifyPasswordJson): HttpResult {
    // A non-empty custom URL overrides the default. Either template must take two arguments, in
    // the order user ID, then access token.
    val url = if (StringUtils.isEmpty(AtworkConfig.CUSTOM_MODIFY_API_URL)) {
        UrlConstantManager.getInstance().V2_modifyUserPassword()
    } else {
        AtworkConfig.CUSTOM_MODIFY_API_URL
    }

    val urlEdit = String.format(
        url,
        LoginUserInfo.getInstance().getLoginUserId(ctx),
        LoginUserInfo.getInstance().getLoginUserAccessToken(ctx)
    )
    val postJson = Gson().toJson(modifyPasswordJson)
    val httpResult = HttpURLConnectionComponent.getInstance().postHttp(urlEdit, postJson)
    // Only the network outcome is checked here. isRequestSuccess is left to callers such as
    // modifyPasswordSync.
    if (httpResult.isNetSuccess) {
        httpResult.result(
            NetGsonHelper.fromNetJson(
                httpResult.result,
                ModifyPasswordResponse::class.java
            )
        )
    }

    return httpResult
}
