package com.prirator.api.resp

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName
import com.prirator.model.DocCollection

/**
 * The reply of adding a favorite or a recent-use record: "result" is the one record saved.
 */
class DocCollectionResp : BasicResponseJSON() {

    @SerializedName("result")
    val docCollection: DocCollection = DocCollection()

}
