package com.selnotro.atwork.infrastructure.model.workbench.data

import com.google.gson.annotations.SerializedName

/**
 * A workbench as the server returns it: the cards it places ("definitions") and each card's
 * details ("widgets").
 */
class WorkbenchData(
    @SerializedName("id")
    var id: Long = -1,

    @SerializedName("domain_id")
    var domainId: String? = null,

    @SerializedName("org_code")
    var orgCode: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("en_name")
    var enName: String? = null,

    @SerializedName("tw_name")
    var twName: String? = null,

    @SerializedName("disabled")
    var disabled: Boolean = false,

    @SerializedName("definitions")
    var definitions: List<WorkbenchDefinitionData>? = null,

    @SerializedName("widgets")
    var widgets: List<WorkbenchCardDetailData>? = null
)
