/*
 * Response to a bot action click, extending BasicResponseJSON with a non-null ackId read from
 * ack_id.
 */
package com.selnotro.atwork.api.sdk.bot.model

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

data class BotActionClickResponse(
    @SerializedName("ack_id")
    val ackId: String

) : BasicResponseJSON()
