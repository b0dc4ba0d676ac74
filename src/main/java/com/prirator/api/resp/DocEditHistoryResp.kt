package com.prirator.api.resp

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName
import com.prirator.model.DocEditHistory

/**
 * The reply of an edit-history operation (set as latest version): "result" is that history entry.
 */
class DocEditHistoryResp : BasicResponseJSON() {

    @SerializedName("result")
    val docEditHistory: DocEditHistory = DocEditHistory()

}
