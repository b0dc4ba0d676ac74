package com.selnotro.atwork.api.sdk.bot.model

import com.google.gson.annotations.SerializedName

/** One entry of a bot action's values or headers, sent in the order the action lists them. */
data class KeyValue(
    @SerializedName("key")
    val key: String,

    @SerializedName("value")
    val value: String
)
