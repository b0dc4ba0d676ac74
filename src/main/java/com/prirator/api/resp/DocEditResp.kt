/*
 * Gson reads "result" into Result, carrying the "id" and "file_id" strings; both start empty and
 * only deserialization assigns them.
 */
package com.prirator.api.resp

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

class DocEditResp : BasicResponseJSON() {

    @SerializedName("result")
    var result: Result = Result()
        private set

    class Result {

        @SerializedName("id")
        var id: String = ""
            private set

        @SerializedName("file_id")
        var fileId: String = ""
            private set
    }

}
