/*
 * Groups the per-speed send statistics for one socket URL. Equality compares the URL and the log
 * set. Set members match by speed only, so logs with the same speeds compare equal even when
 * counts differ.
 */
package com.selnotro.atwork.infrastructure.shared.dev

import com.google.gson.annotations.SerializedName
import java.util.HashSet

class SendMsgLogData(
    // socket_url
    @SerializedName("socket_url")
    val socketUrl: String,

    @SerializedName("logs")
    var logs: HashSet<SendMsgItemLogData>?
) {

    override fun toString(): String {
        return "SendMsgLog(socketUrl='$socketUrl', logs=$logs)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendMsgLogData) return false

        if (socketUrl != other.socketUrl) return false
        if (logs != other.logs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = socketUrl.hashCode()
        // Null logs hash as 0.
        result = 31 * result + (logs?.hashCode() ?: 0)
        return result
    }


}
