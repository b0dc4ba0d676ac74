/*
 * Text reply request that adds the message content to the base reply fields.
 */
package com.selnotro.atwork.api.sdk.bing.requestJson

import com.google.gson.annotations.SerializedName

class BingReplyTextReq(
        @SerializedName("content")
        val content: String = "") : BasicBingReplyReq()
