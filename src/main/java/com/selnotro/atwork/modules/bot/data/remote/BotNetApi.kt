/*
 * Wraps the SDK's bot calls so callers get plain model objects or an exception. Each wrapper calls
 * the SDK function and keeps the result only when isRequestSuccess is true. It then casts
 * resultResponse to the expected type and returns its payload. A failed request or a response of
 * another type falls through to throwing what NetworkHttpResultErrorHandler.toException builds
 * from the raw result.
 */
package com.selnotro.atwork.modules.bot.data.remote

import android.content.Context

import com.selnotro.atwork.api.sdk.bot.remoteAddConversationBotSync
import com.selnotro.atwork.api.sdk.bot.remoteClickActionSync
import com.selnotro.atwork.api.sdk.bot.remoteDeleteConversationBotSync
import com.selnotro.atwork.api.sdk.bot.remoteQueryAllBotAppsSync
import com.selnotro.atwork.api.sdk.bot.remoteQueryBotCommandsSync
import com.selnotro.atwork.api.sdk.bot.remoteQueryConversionBotsSync
import com.selnotro.atwork.api.sdk.bot.model.AddBotRequest
import com.selnotro.atwork.api.sdk.bot.model.BotActionClickRequest
import com.selnotro.atwork.api.sdk.bot.model.BotActionClickResponse
import com.selnotro.atwork.api.sdk.bot.model.BotCommandResponse
import com.selnotro.atwork.api.sdk.bot.model.DeleteBotRequest
import com.selnotro.atwork.api.sdk.bot.model.OwnerData
import com.selnotro.atwork.api.sdk.bot.model.QueryAllBotAppsResponse
import com.selnotro.atwork.api.sdk.bot.model.QueryBotCommandsRequest
import com.selnotro.atwork.api.sdk.bot.model.QueryBotListResponse
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.infrastructure.model.bot.BotCommandBearer

/**
 * Net API 封装层
 */

fun remoteQueryConversationBotsSync(context: Context, participantId: String, participantType: String): List<Bot> {
    // The server list is reordered newest-modified first: modifyTime values 5, 9, 2 come back as
    // 9, 5, 2.
    val result = remoteQueryConversionBotsSync(context, participantId, participantType)
    ((result.takeIf { it.isRequestSuccess })?.resultResponse as? QueryBotListResponse)?.let { response ->
        return response.result.sortedByDescending { it.modifyTime }
    }
    throw NetworkHttpResultErrorHandler.toException(result)
}

/**
 * Same name and parameters as the imported SDK function; the call on the next line reaches that
 * import, because explicit imports outrank declarations in the same package.
 */
fun remoteQueryAllBotAppsSync(context: Context): List<App> {
    val result = remoteQueryAllBotAppsSync(context)

    ((result.takeIf { it.isRequestSuccess })?.resultResponse as? QueryAllBotAppsResponse)?.let { response ->
        response.result?.also {
            // The conversion runs over the list before it is returned, and that same list object
            // is what the caller gets.
            App.batchTransferKindAccessType(it)
        }?.let {
            return it
        }
    }
    // Also reached when result is null, since then both also and let are skipped.
    throw NetworkHttpResultErrorHandler.toException(result)
}


fun remoteAddConversionBotSync(context: Context, participantId: String, participantType: String, bot: Bot): List<Bot> {
    // Copies id, avatar and name from botInfo; when the bot has no owner, OwnerData is still
    // attached with both fields null.
    val addBotRequest = AddBotRequest().apply {
        id = bot.botInfo.id
        avatar = bot.botInfo.avatar
        name = bot.botInfo.name
        ownerData = OwnerData().apply {
            ownerDomain = bot.botInfo.owner?.ownerDomain
            ownerId = bot.botInfo.owner?.ownerId
        }
    }

    val result = remoteAddConversationBotSync(context, participantId, participantType, addBotRequest)
    (result.takeIf { it.isRequestSuccess })?.resultResponse?.let { response ->
        (response as? QueryBotListResponse)?.let {
            // Returned in server order, unlike the conversation query above, which sorts by
            // modifyTime.
            return it.result

        }
    }
    throw NetworkHttpResultErrorHandler.toException(result)
}

fun remoteBotActionClickSync(context: Context, messageId: String, request: BotActionClickRequest): String {
    val result = remoteClickActionSync(context, messageId, request)
    (result.takeIf { it.isRequestSuccess })?.resultResponse?.let { response ->
        (response as? BotActionClickResponse)?.let {
            return it.ackId
        }
    }
    throw NetworkHttpResultErrorHandler.toException(result)
}

fun remoteQueryBotCommandsSync(context: Context, request: QueryBotCommandsRequest): List<BotCommandBearer> {
    val result = remoteQueryBotCommandsSync(context, request)
    (result.takeIf { it.isRequestSuccess })?.resultResponse?.let { response ->
        (response as? BotCommandResponse)?.let {
            return it.result
        }
    }
    throw NetworkHttpResultErrorHandler.toException(result)
}

fun remoteRemoveConversationBotSync(context: Context, botId: String, participantId: String, participantType: String) {
    // botId is passed both as its own argument and inside the DeleteBotRequest body.
    val result = remoteDeleteConversationBotSync(context, botId, participantId, participantType,DeleteBotRequest(botId))
    // Only the success flag is checked; any response body is ignored and nothing is returned.
    result.takeIf { it.isRequestSuccess } ?: throw NetworkHttpResultErrorHandler.toException(result)
}
