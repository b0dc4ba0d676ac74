/*
 * Request body naming, as bot_id, the bot to delete.
 */
package com.selnotro.atwork.api.sdk.bot.model

import com.google.gson.annotations.SerializedName

data class DeleteBotRequest(
    @SerializedName("bot_id")
    val botId: String
)
