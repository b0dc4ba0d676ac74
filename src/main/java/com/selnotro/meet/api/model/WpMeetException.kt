/*
 * Error holding a parsed status and message; the message also becomes the exception's own.
 */
package com.selnotro.meet.api.model

import com.google.gson.annotations.SerializedName

class WpMeetException(
    @SerializedName("status")
    var code: Int? = -1,
    @SerializedName("message")
    var msg: String? = ""
) : RuntimeException(msg)
