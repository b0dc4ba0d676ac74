/*
 * Helpers for the bot endpoints. Each helper fills a UrlConstantManager template with path values
 * and ends it with the logged-in user's access token, sometimes also using the user id. It then
 * sends the request, by GET for the two list queries or by POST with a JsonUtil-serialised body
 * for the others, and returns the HttpResult. Only when isNetSuccess holds is the reply parsed by
 * NetGsonHelper into the matching response type and handed to result(...). Otherwise the
 * HttpResult comes back as received, so callers must check it before expecting a parsed object.
 */
package com.selnotro.atwork.api.sdk.bot

import android.content.Context

import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.bot.model.AddBotRequest
import com.selnotro.atwork.api.sdk.bot.model.BotActionClickRequest
import com.selnotro.atwork.api.sdk.bot.model.BotActionClickResponse
import com.selnotro.atwork.api.sdk.bot.model.BotCommandResponse
import com.selnotro.atwork.api.sdk.bot.model.DeleteBotRequest
import com.selnotro.atwork.api.sdk.bot.model.QueryAllBotAppsResponse
import com.selnotro.atwork.api.sdk.bot.model.QueryBotCommandsRequest
import com.selnotro.atwork.api.sdk.bot.model.QueryBotListResponse
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.JsonUtil

fun remoteQueryConversionBotsSync(context: Context, participantId: String, participantType: String): HttpResult {
    // The arguments must follow the placeholder order of queryConversationBotListUrl: participant
    // id, then participant type, then access token.
    val url = String.format(UrlConstantManager.getInstance().queryConversationBotListUrl, participantId, participantType, LoginUserInfo.getInstance().getLoginUserAccessToken(context))
    // Inside apply, isNetSuccess and result refer to the HttpResult itself, which is returned
    // whether or not parsing ran.
    return HttpURLConnectionComponent.getInstance().getHttp(url).apply {
        if (isNetSuccess) {
            val respJSON: QueryBotListResponse = NetGsonHelper.fromNetJson(result, QueryBotListResponse::class.java)
            result(respJSON)
        }
    }
}

fun remoteQueryAllBotAppsSync(context: Context): HttpResult {
    // This list is keyed by the logged-in user id instead of by a conversation participant.
    val url = String.format(UrlConstantManager.getInstance().queryAllBotAppListUrl, LoginUserInfo.getInstance().getLoginUserId(context), LoginUserInfo.getInstance().getLoginUserAccessToken(context))
    return HttpURLConnectionComponent.getInstance().getHttp(url).apply {
        if (isNetSuccess) {
            val respJSON: QueryAllBotAppsResponse = NetGsonHelper.fromNetJson(result, QueryAllBotAppsResponse::class.java)
            result(respJSON)
        }
    }
}

fun remoteAddConversationBotSync(context: Context, participantId: String, participantType: String, request: AddBotRequest): HttpResult {
    val url = String.format(UrlConstantManager.getInstance().addConversationBotUrl, participantId, participantType, LoginUserInfo.getInstance().getLoginUserAccessToken(context))
    return HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(request)).apply {
        if (isNetSuccess) {
            // The reply to an add is parsed with the same QueryBotListResponse type as the
            // conversation bot query.
            val respJSON: QueryBotListResponse = NetGsonHelper.fromNetJson(result, QueryBotListResponse::class.java)
            result(respJSON)
        }
    }
}

fun remoteDeleteConversationBotSync(context: Context, botId: String, participantId: String, participantType: String, request: DeleteBotRequest): HttpResult {
    // Four placeholders are filled here, in this order: bot id, participant id, participant type
    // and token.
    val url = String.format(UrlConstantManager.getInstance().deleteConversionBotUrl, botId, participantId, participantType, LoginUserInfo.getInstance().getLoginUserAccessToken(context))
    // Deletion is sent as a POST with the DeleteBotRequest serialised to JSON, and its reply is
    // read only as a BasicResponseJSON.
    return HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(request)).apply {
        if (isNetSuccess) {
            val basicResponse: BasicResponseJSON = NetGsonHelper.fromNetJson(result, BasicResponseJSON::class.java)
            result(basicResponse)
        }
    }
}

fun remoteQueryBotCommandsSync(context: Context, request: QueryBotCommandsRequest): HttpResult {
    // Only the user id and token go into this URL; everything from QueryBotCommandsRequest travels
    // in the JSON body.
    val url = String.format(UrlConstantManager.getInstance().queryBotCommandUrl, LoginUserInfo.getInstance().getLoginUserId(context), LoginUserInfo.getInstance().getLoginUserAccessToken(context))
    return HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(request)).apply {
        if (isNetSuccess) {
            val respJSON: BotCommandResponse = NetGsonHelper.fromNetJson(result, BotCommandResponse::class.java)
            result(respJSON)
        }
    }
}


fun remoteClickActionSync(context: Context, messageId: String, request: BotActionClickRequest): HttpResult {
    // The message id sits between the user id and the token, so botClickActionUrl needs exactly
    // that placeholder order.
    val botClickActionUrl = String.format(UrlConstantManager.getInstance().botClickActionUrl, LoginUserInfo.getInstance().getLoginUserId(context), messageId, LoginUserInfo.getInstance().getLoginUserAccessToken(context))
    return HttpURLConnectionComponent.getInstance().postHttp(botClickActionUrl, JsonUtil.toJson(request)).apply {
        if (isNetSuccess) {
            // Unlike the delete call, the reply is parsed into its own BotActionClickResponse
            // rather than into a BasicResponseJSON.
            val basicResponse: BotActionClickResponse = NetGsonHelper.fromNetJson(result, BotActionClickResponse::class.java)
            result(basicResponse)
        }
    }
}
