/*
 * Wraps a message history result under the JSON key result. The constructor argument seeds it, and
 * afterwards only Gson can replace it.
 */
package com.selnotro.atwork.api.sdk.message.model

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

class QueryMessageHistoryResponse (
    result: QueryMessageHistoryResult? = null
): BasicResponseJSON() {
    @SerializedName("result")
    var result: QueryMessageHistoryResult? = result
        private set
}
