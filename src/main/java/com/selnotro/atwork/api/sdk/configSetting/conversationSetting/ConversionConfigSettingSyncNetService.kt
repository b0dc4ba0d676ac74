/*
 * Posts and fetches the logged-in user's conversation settings over HTTP. Each method reads the
 * user's id and access token from LoginUserInfo and fills them into the same conversationsSetting
 * URL template. It then sends the request and, only when the network layer reports success, parses
 * the body and stores the parsed object back onto the HttpResult it returns. The two setters post
 * a JSON list, and the getter issues a GET and parses a settings response.
 */
package com.selnotro.atwork.api.sdk.configSetting.conversationSetting

import android.content.Context
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model.ConversionConfigSettingItem
import com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model.request.ConversionConfigSettingRequest
import com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model.response.ConversionConfigSettingsResponse
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.JsonUtil

object ConversionConfigSettingSyncNetService {


    /**
     * 提交会话配置
     */
    fun setConversationsSetting(context: Context, conversionConfigSettingItems: List<ConversionConfigSettingItem>): HttpResult {

        val userAccessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context)
        val loginUserId = LoginUserInfo.getInstance().getLoginUserId(context)


        val conversion = UrlConstantManager.getInstance().conversationsSetting
        // The user id goes first and the token second, so the template's placeholders must follow
        // that order.
        val url = String.format(conversion, loginUserId, userAccessToken)

        val httpResult = HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJsonList(conversionConfigSettingItems))

        // On network failure the HttpResult is returned unparsed, so callers must check
        // isNetSuccess before reading a parsed result.
        if (httpResult.isNetSuccess) {
            // Only the base response fields are read from the reply.
            val basicJO = NetGsonHelper.fromNetJson(httpResult.result, BasicResponseJSON::class.java)
            httpResult.result(basicJO)
        }

        return httpResult
    }

    /**
     * 修改一个会话的配置: only the switches that the request sets change.
     */
    fun setConversationSetting(context: Context, request: ConversionConfigSettingRequest): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().conversationsSetting,
                LoginUserInfo.getInstance().getLoginUserId(context), LoginUserInfo.getInstance().getLoginUserAccessToken(context))
        // Wraps the single request in a one-element list so it posts the same JSON array shape as
        // setConversationsSetting.
        val httpResult = HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJsonList(listOf(request)))
        if (httpResult.isNetSuccess) {
            httpResult.result(NetGsonHelper.fromNetJson(httpResult.result, BasicResponseJSON::class.java))
        }
        return httpResult
    }

    /**
     * 获取会话配置
     */
    fun getConversationsSetting(context: Context): HttpResult {

        val userAccessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context)
        val loginUserId = LoginUserInfo.getInstance().getLoginUserId(context)

        val conversion = UrlConstantManager.getInstance().conversationsSetting
        val url = String.format(conversion, loginUserId, userAccessToken)

        val httpResult = HttpURLConnectionComponent.getInstance().getHttp(url)

        if (httpResult.isNetSuccess) {
            // Unlike the setters, this parses the reply into ConversionConfigSettingsResponse
            // rather than the base response type.
            val basicJO = NetGsonHelper.fromNetJson(httpResult.result, ConversionConfigSettingsResponse::class.java)
            httpResult.result(basicJO)
        }

        return httpResult
    }


}
