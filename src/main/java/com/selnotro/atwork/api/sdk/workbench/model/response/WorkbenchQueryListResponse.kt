/*
 * Gson mapping of the workbench list reply: "result" holds a "records" array of WorkbenchData.
 * Either level is null when the reply leaves it out.
 */
package com.selnotro.atwork.api.sdk.workbench.model.response

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchData

/** The organisation's workbenches, each with the cards it places. */
class WorkbenchQueryListResponse : BasicResponseJSON() {

    @SerializedName("result")
    var workbenchQueryResult: WorkbenchQueryResult? = null

    class WorkbenchQueryResult {
        @SerializedName("records")
        var records: List<WorkbenchData>? = null
    }
}
