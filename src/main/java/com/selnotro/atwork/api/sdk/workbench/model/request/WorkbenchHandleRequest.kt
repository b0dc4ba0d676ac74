package com.selnotro.atwork.api.sdk.workbench.model.request

import com.google.gson.annotations.SerializedName

/** A workbench to add or change: its names, remark, whether it is off, platforms and who sees it. */
class WorkbenchHandleRequest(
    @SerializedName("name")
    var name: String? = null,

    @SerializedName("en_name")
    var enName: String? = null,

    @SerializedName("tw_name")
    var twName: String? = null,

    @SerializedName("remarks")
    var remarks: String? = null,

    @SerializedName("disabled")
    var disable: Boolean = false,

    @SerializedName("platforms")
    var platforms: List<String> = listOf("ANDROID", "IOS"),

    /** The organisations and employees that see the workbench; null keeps them as they are. */
    @SerializedName("scopes")
    var scopesData: List<WorkbenchScopeData>? = null
)
