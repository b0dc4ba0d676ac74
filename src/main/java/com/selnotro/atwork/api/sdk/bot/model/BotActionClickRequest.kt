/*
 * Gson-mapped request body reporting a click on a bot action, naming the bot, the recipient and
 * the action.
 */
package com.selnotro.atwork.api.sdk.bot.model

import com.google.gson.annotations.SerializedName

/**
 * values and headers are lists of KeyValue pairs; every field is nullable and defaults to null.
 */
data class BotActionClickRequest(
    @SerializedName("bot_id")
    var botId: String? = null,

    @SerializedName("recipient_id")
    var recipientId: String? = null,

    @SerializedName("recipient_type")
    var recipientType: String? = null,

    @SerializedName("action")
    var action: String? = null,

    @SerializedName("action_id")
    var actionId: String? = null,

    @SerializedName("values")
    var values: List<KeyValue>? = null,

    @SerializedName("headers")
    var headers: List<KeyValue>? = null,

    @SerializedName("conversation_participants")
    val conversationParticipants: List<String>? = null
)
