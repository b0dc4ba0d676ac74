/*
 * Holds a total count and the raw history records. The records are typed Any, so Gson produces
 * generic maps rather than model objects.
 */
package com.selnotro.atwork.api.sdk.message.model

import com.google.gson.annotations.SerializedName

/**
 * 屏蔽了历史消息中的内容, 不在乎结构.
 */
class QueryMessageHistoryResult {
    @SerializedName("total_count")
    private var totalCount: Int = 0

    @SerializedName("records")
    var records: List<Any>? = null
        private set
}
