/*
 * Gson response wrapper whose nullable result holds one piece of streamed chat content.
 */
package com.selnotro.atwork.modules.chat.service

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

data class ChatStreamingContent(@SerializedName("result") val result: ChatStreamingContentResult?) :
    BasicResponseJSON()
