package com.selnotro.atwork.api.sdk.workbench.model.request

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchCardDisplayDefinitionData

/** A card to add to the organisation's workbenches: its kind, names, platforms and how it shows. */
class WorkbenchCardHandleRequest(
    @SerializedName("type")
    var type: String? = null,

    @SerializedName("domain_id")
    var domainId: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("en_name")
    var enName: String? = null,

    @SerializedName("tw_name")
    var twName: String? = null,

    @SerializedName("platforms")
    var platforms: List<String> = listOf("ANDROID", "IOS"),

    @SerializedName("display_definitions")
    var definition: WorkbenchCardDisplayDefinitionData? = null
)
