/*
 * Gson fills docCollectionList straight from the "result" array of DocCollection objects; it
 * starts as an empty list.
 */
package com.prirator.api.resp

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName
import com.prirator.model.DocCollection

class DocCollectionListResp : BasicResponseJSON() {

    @SerializedName("result")
    val docCollectionList: ArrayList<DocCollection> = ArrayList()

}
