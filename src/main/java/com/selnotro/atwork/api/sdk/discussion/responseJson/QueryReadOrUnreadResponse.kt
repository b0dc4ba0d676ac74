package com.selnotro.atwork.api.sdk.discussion.responseJson

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON

/** Who read (or did not read yet) a message of a discussion. */
class QueryReadOrUnreadResponse : BasicResponseJSON() {

    @SerializedName("result")
    var resultList: List<QueryReadUnreadResult> = emptyList()

    class QueryReadUnreadResult {
        /** The member. */
        @SerializedName("to")
        var to: String = ""

        /** When the member read it (-1: not read). */
        @SerializedName("receipt_time")
        var receiptTime: Long = -1
    }
}
