/*
 * Gson-mapped reply whose nested result holds a checksum and a message count. The private setters
 * mean that only deserialization fills these fields.
 */
package com.selnotro.atwork.api.sdk.message.model

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

/**
 * 查询消息条数和checkSum
 */

class QueryChecksumResponse : BasicResponseJSON() {
    @SerializedName("result")
    var result: Result? = null
        private set

    class Result {
        @SerializedName("checksum")
        var checksum: String? = null
            private set
        @SerializedName("count")
        private var count: Int = 0

    }


}
