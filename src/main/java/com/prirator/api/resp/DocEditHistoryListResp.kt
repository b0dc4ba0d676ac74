/*
 * Gson reads "result" into Result, whose "records" array of DocEditHistory is public to read,
 * while its private setter leaves assignment to deserialization.
 */
package com.prirator.api.resp

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName
import com.prirator.model.DocEditHistory

class DocEditHistoryListResp : BasicResponseJSON() {

    @SerializedName("result")
    var result: Result = Result()
        private set

    class Result {
        @SerializedName("records")
        var records: List<DocEditHistory> = ArrayList()
            private set
    }
}
