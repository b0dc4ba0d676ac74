/*
 * Gson model for one streamed chunk, where both content and finished may be null.
 */
package com.selnotro.atwork.modules.chat.service

import com.google.gson.annotations.SerializedName

data class ChatStreamingContentResult(@SerializedName("content") val content: String?, @SerializedName(
    "finished"
) val finished: Boolean?)
