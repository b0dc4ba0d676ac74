/*
 * Gson maps "result.items" to an ArrayList of DocShare, which callers can read, while its private
 * setter leaves assignment to deserialization.
 */
package com.prirator.api.resp

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName
import com.prirator.model.DocShare

class DocShareListResp: BasicResponseJSON() {

    @SerializedName("result")
    var result: Result = Result()
        private set

    class Result {
        @SerializedName("items")
        var items: ArrayList<DocShare> = ArrayList()
            private set
    }

}
