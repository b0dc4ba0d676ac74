package com.selnotro.atwork.api.sdk.workbench.model.response

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON

/** The banner just added. */
class WorkbenchAdminAddBannerItemResponse : BasicResponseJSON() {

    @SerializedName("result")
    var result: WorkbenchAdminAddBannerItemResult = WorkbenchAdminAddBannerItemResult()
}

/** The id and domain the server gave the new banner. */
class WorkbenchAdminAddBannerItemResult(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("domain_id")
    var domainId: String? = null
)
