package com.selnotro.atwork.infrastructure.model.workbench.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A workbench card as the server describes it: id, names, kind and how it is shown.
 */
class WorkbenchCardDetailData(
    @SerializedName("id")
    var id: Long = -1,

    @SerializedName("domain_id")
    var domainId: String? = null,

    @SerializedName("org_code")
    var orgCode: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("en_name")
    var enName: String? = null,

    @SerializedName("tw_name")
    var twName: String? = null,

    @SerializedName("platforms")
    var platforms: List<String>? = null,

    @SerializedName("remarks")
    var remarks: String? = null,

    @SerializedName("deletable")
    var deletable: Boolean = true,

    @SerializedName("display_definitions")
    var workbenchCardDisplayDefinitions: WorkbenchCardDisplayDefinitionData? = null
) : Serializable
