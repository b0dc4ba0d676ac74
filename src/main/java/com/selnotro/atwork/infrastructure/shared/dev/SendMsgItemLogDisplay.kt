/*
 * Display form of one speed's send statistics. transfer turns a SendMsgItemLogData into a label,
 * the count and a duration string. Equality here covers label, count and duration text, but not
 * percent.
 */
package com.selnotro.atwork.infrastructure.shared.dev

import com.google.gson.annotations.SerializedName
import java.text.NumberFormat

class SendMsgItemLogDisplay(
    // 网络分类
    @SerializedName("speed_label")
    var speedLabel: String,

    @SerializedName("sent_msg_count")
    val sentMsgCount: Long,

    // 毫秒
    @SerializedName("average_duration")
    var averageDuration: String
) {

    /**
     * transfer leaves this at "0%", and equals, hashCode and toString ignore it.
     */
    @SerializedName("percent")
    var percent: String = "0%"


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendMsgItemLogDisplay) return false

        if (speedLabel != other.speedLabel) return false
        if (sentMsgCount != other.sentMsgCount) return false
        if (averageDuration != other.averageDuration) return false

        return true
    }

    override fun hashCode(): Int {
        var result = speedLabel.hashCode()
        result = 31 * result + sentMsgCount.hashCode()
        result = 31 * result + averageDuration.hashCode()
        return result
    }

    override fun toString(): String {
        return "SendMsgItemLogDisplay(speedLabel=$speedLabel, sentMsgCount=$sentMsgCount, averageDuration=$averageDuration)"
    }

    companion object {
        fun transfer(sendMsgItemLogData: SendMsgItemLogData): SendMsgItemLogDisplay {
            // Uses the default-locale number format with at most two fraction digits. For example,
            // 12.3456 gives "12.35ms", and separators follow the locale, so 1234.5 gives
            // "1,234.5ms" in English.
            val format = NumberFormat.getNumberInstance()
            format.maximumFractionDigits = 2

            return SendMsgItemLogDisplay(sendMsgItemLogData.speed.label(), sendMsgItemLogData.sentMsgCount, format.format(sendMsgItemLogData.averageDuration) + "ms")
        }
    }


}
