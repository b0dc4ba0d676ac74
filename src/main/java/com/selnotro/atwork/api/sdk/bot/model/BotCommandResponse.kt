package com.selnotro.atwork.api.sdk.bot.model

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.bot.BotCommandBearer

/** The commands the bots of a conversation understand. */
class BotCommandResponse : BasicResponseJSON() {

    @SerializedName("result")
    var result: List<BotCommandBearer> = emptyList()
        private set
}
