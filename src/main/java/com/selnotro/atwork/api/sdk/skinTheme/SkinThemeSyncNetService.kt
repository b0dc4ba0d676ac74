/*
 * Fetches skin-theme update data for an organization with an HTTP GET and, when the network call
 * succeeds, attaches the Gson-parsed SkinThemeRemoteDataResponse to the same HttpResult. That
 * HttpResult is returned on success and failure alike, so callers must check success before
 * reading parsed data.
 */
package com.selnotro.atwork.api.sdk.skinTheme

import android.content.Context

import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.skinTheme.model.SkinThemeRemoteDataResponse
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.AppUtil

fun checkUpdateSkinThemeSync(context: Context, orgCode: String): HttpResult {
    val token = LoginUserInfo.getInstance().getLoginUserAccessToken(context)
    // Arguments fill the URL template by position, so their order must match its placeholders.
    val url = String.format(
        UrlConstantManager.getInstance().skinThemeInfoUrl, orgCode, AtworkConfig.PROFILE,
        AppUtil.getVersionName(context), token
    )
    val result = HttpURLConnectionComponent.getInstance().getHttp(url)

    if (result.isNetSuccess) {
        val remoteData = NetGsonHelper.fromNetJson(result.result, SkinThemeRemoteDataResponse::class.java)

        result.result(remoteData)
    }

    return result
}
