/*
 * Builds the display model for send-message logs. transfer copies the socket URL, orders log items
 * by their speed's sortValue(), converts each one with SendMsgItemLogDisplay.transfer, and then
 * calls exportPercents. exportPercents gives every item its share of the total sent-message count
 * as a percent string.
 */
package com.selnotro.atwork.infrastructure.shared.dev

import com.google.gson.annotations.SerializedName
import java.text.NumberFormat

data class SendMsgLogDisplay(@SerializedName("socket_url") private var socketUrl: String, @SerializedName("logs") private var logs: List<SendMsgItemLogDisplay>?) {

    companion object {

        fun transfer(sendMsgLogData: SendMsgLogData) : SendMsgLogDisplay {
            val displayList = arrayListOf<SendMsgItemLogDisplay>()

            sendMsgLogData.logs?.toMutableList()?.apply {
                // Sorting runs only when there are two or more items.
                if(size > 1) {
                    sortBy { it.speed.sortValue() }
                }
            }?.forEach { sendMsgItemLogData ->
                displayList.add(SendMsgItemLogDisplay.transfer(sendMsgItemLogData!!))
            }

            return SendMsgLogDisplay(sendMsgLogData.socketUrl, displayList).apply { exportPercents() }
        }
    }

    fun exportPercents() {
        var totalCount = 0.0
        logs?.forEach {
            totalCount += it.sentMsgCount
        }

        logs?.forEach {
            val nt: NumberFormat = NumberFormat.getNumberInstance()
            nt.maximumFractionDigits = 2

            // For example, counts 1 and 2 give a total of 3.0, so the first item becomes "33.33%".
            // The default-locale NumberFormat sets the decimal and grouping separators.
            val valPercent = nt.format((it.sentMsgCount / totalCount) * 100)
            it.percent = "${valPercent}%"
        }

    }
}
