/*
 * Mutable holder for the outcome of a message query: a success flag, the HTTP result, an offline
 * count and post messages.
 */
package com.selnotro.atwork.api.sdk.message.model

import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage

class QueryMessageResult {

    var success: Boolean = false

    var httpResult: HttpResult? = null

    var realOfflineMsgSize: Int = 0

    /**
     * Starts as an empty list, never null.
     */
    var postTypeMessages: List<ChatPostMessage> = ArrayList()

}
