/*
 * Gson reads the "dest_ids" string array under "result" into destIds, which callers can read but
 * cannot reassign.
 */
package com.prirator.api.resp

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

class DocPreviewResp : BasicResponseJSON() {

    @SerializedName("result")
    var result: Result = Result()
        private set

    class Result {

        @SerializedName("dest_ids")
        var destIds: ArrayList<String> = ArrayList()
            private set
    }

}
