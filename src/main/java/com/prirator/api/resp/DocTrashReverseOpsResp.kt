/*
 * Gson reads "result.ops" as a string and "result.items" as full Doc objects, where the delete
 * response above holds plain strings instead.
 */
package com.prirator.api.resp

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName
import com.prirator.model.Doc

class DocTrashReverseOpsResp : BasicResponseJSON() {

    @SerializedName("result")
    var result: Result = Result()
        private set

    class Result {

        @SerializedName("ops")
        var ops: String = ""
            private set

        @SerializedName("items")
        var items: List<Doc> = ArrayList()
            private set
    }

}
