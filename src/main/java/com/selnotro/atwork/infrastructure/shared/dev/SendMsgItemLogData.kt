/*
 * Send statistics for one network speed class, with Gson field names; equals and hashCode use
 * speed only.
 */
package com.selnotro.atwork.infrastructure.shared.dev

import com.google.gson.annotations.SerializedName

/**
 * Feature: 发送消息
 **/
class SendMsgItemLogData(    // 网络分类
    @SerializedName("speed")
    val speed: SendMsgSpeed,

    @SerializedName("sent_msg_count")
    var sentMsgCount: Long,

    @SerializedName("average_duration")
    var averageDuration: Double
) {

    /**
     * Because only speed counts, a set holds one entry per speed, and changing count or duration
     * keeps its hash stable.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SendMsgItemLogData
        return speed == other.speed
    }

    override fun hashCode(): Int {
        return speed.hashCode()
    }

    override fun toString(): String {
        return "SendMsgItemLogData(speed=$speed, sentMsgCount=$sentMsgCount, averageDuration=$averageDuration)"
    }


}
