/*
 * Gson maps the response's "result" object into Result, whose "records" array becomes a list of
 * Volume that callers read through getAssociates.
 */
package com.prirator.api.resp

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName
import com.prirator.model.Volume

class DocAssociateResp : BasicResponseJSON() {

    @SerializedName("result")
    var result: Result = Result()
        private set

    class Result {

        @SerializedName("records")
        private var associates: ArrayList<Volume> = ArrayList()

        /**
         * Hands back the stored list itself, so a caller's changes to it alter this response.
         */
        fun getAssociates(): ArrayList<Volume> {
            return associates
        }
    }

}
