/*
 * Gson reads a page of Doc records from "result.records". Result also takes "total_count" into a
 * private field that only Result itself can read.
 */
package com.prirator.api.resp

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName
import com.prirator.model.Doc

class DocExpiringListResp : BasicResponseJSON() {

    @SerializedName("result")
    var result: Result = Result()
        private set

    class Result {
        @SerializedName("total_count")
        private var totalCount = 0

        @SerializedName("records")
        var records: List<Doc> = ArrayList()
            private set
    }
}
