/*
 * Gson fills result from "result"; it starts empty, so a reply without the key reads as no bots,
 * and callers cannot reassign it.
 */
package com.selnotro.atwork.api.sdk.bot.model

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.bot.Bot

/** The bots of a conversation. */
class QueryBotListResponse : BasicResponseJSON() {

    @SerializedName("result")
    var result: List<Bot> = emptyList()
        private set
}
