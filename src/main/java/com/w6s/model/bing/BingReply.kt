/*
 * A plain mutable reply record whose timestamp defaults to creation time in epoch milliseconds and
 * whose attachment is optional.
 */
package com.w6s.model.bing

class BingReply(
    var bingId: String = "",
    var replyId: String = "",
    var replyBingType: String = "",
    var bingReplyRaw: String = "",
    var timestamp: Long = System.currentTimeMillis(),
    var status: Int = 0,
    var bingAttachment: BingAttachment? = null
)
