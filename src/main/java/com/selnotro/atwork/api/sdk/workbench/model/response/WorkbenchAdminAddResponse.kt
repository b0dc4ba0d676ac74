package com.selnotro.atwork.api.sdk.workbench.model.response

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON

/** The id of the workbench just added (-1 when the answer has none). */
class WorkbenchAdminAddResponse : BasicResponseJSON() {

    @SerializedName("result")
    var result: Result? = null

    val id: Long
        get() = result?.id ?: -1

    class Result {
        @SerializedName("id")
        var id: Long = -1
    }
}
