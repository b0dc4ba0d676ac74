/*
 * Gson mapping of one workbench as its admin queries it. The reply holds the workbench's own
 * fields plus its card definitions and widget details. transferWorkbenchData builds the
 * WorkbenchData the app uses from these, tagged with the caller's orgCode.
 */
package com.selnotro.atwork.api.sdk.workbench.model.response

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchCardDetailData
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchData
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchDefinitionData

/** One workbench as its admin sees it: every card it places, switched off or not. */
class WorkbenchAdminQueryResponse : BasicResponseJSON() {

    @SerializedName("result")
    var result: WorkbenchAdminQueryResult? = null
}

class WorkbenchAdminQueryResult {
    /**
     * -1 stays when the reply has no "id", and transferWorkbenchData reads it as "no workbench".
     */
    @SerializedName("id")
    var id: Long = -1

    @SerializedName("domain_id")
    var domainId: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("en_name")
    var enName: String? = null

    @SerializedName("tw_name")
    var twName: String? = null

    @SerializedName("disabled")
    var disabled: Boolean = false

    @SerializedName("definitions")
    var definitions: List<WorkbenchDefinitionData>? = null

    @SerializedName("widgets")
    var widgets: List<WorkbenchCardDetailData>? = null

    /** The workbench of the organisation, or null when the answer names none. */
    fun transferWorkbenchData(orgCode: String): WorkbenchData? {
        // For example, a result of {} leaves id at -1, so null is returned.
        if (-1L == id) {
            return null
        }
        // Missing lists become empty ones. orgCode comes from the caller, since the reply carries
        // only domain_id.
        return WorkbenchData(id = id, domainId = domainId, orgCode = orgCode, name = name, enName = enName, twName = twName,
            disabled = disabled, workbenchCards = definitions.orEmpty(), workbenchCardDetailDataList = widgets.orEmpty())
    }
}
