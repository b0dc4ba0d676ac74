/*
 * Request listing app_ids to query bot commands for; the list starts empty.
 */
package com.selnotro.atwork.api.sdk.bot.model

import com.google.gson.annotations.SerializedName

data class QueryBotCommandsRequest(
        @SerializedName("app_ids")
        var appIds: MutableList<String> = mutableListOf()
)
