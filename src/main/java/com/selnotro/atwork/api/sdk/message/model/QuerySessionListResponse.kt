/*
 * Gson response holding session items. Call parse after deserializing so that each item runs
 * parseLastMessage.
 */
package com.selnotro.atwork.api.sdk.message.model

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

class QuerySessionListResponse : BasicResponseJSON() {

    @SerializedName("result")
    var result: List<QuerySessionItemData>? = null
        private set

    fun parse() {
        // A missing result array leaves nothing to parse, so it is skipped quietly.
        if (result != null) {
            for (data in result!!) {
                data.parseLastMessage()
            }
        }
    }

}
