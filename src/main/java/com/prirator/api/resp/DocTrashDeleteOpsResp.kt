/*
 * Gson reads "result.ops" as a string and "result.items" as a list of strings. Only ops can be
 * read outside Result.
 */
package com.prirator.api.resp

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

class DocTrashDeleteOpsResp : BasicResponseJSON() {

    @SerializedName("result")
    var result: Result = Result()
        private set

    class Result {
        @SerializedName("ops")
        var ops: String = ""
            private set

        @SerializedName("items")
        private var items: List<String> = ArrayList()
    }

}
