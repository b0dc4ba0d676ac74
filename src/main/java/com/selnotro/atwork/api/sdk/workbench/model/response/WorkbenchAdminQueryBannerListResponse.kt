package com.selnotro.atwork.api.sdk.workbench.model.response

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.advertisement.AdminAdvertisementConfig

/** The banners of a banner card, switched off or not. */
class WorkbenchAdminQueryBannerListResponse : BasicResponseJSON() {

    @SerializedName("result")
    var result: Result = Result()

    class Result {
        @SerializedName("records")
        var records: List<AdminAdvertisementConfig>? = null

        /** The banners of the organisation in their order. */
        fun parseAdminAdvertisementConfigs(orgCode: String): List<AdminAdvertisementConfig> =
            records.orEmpty().onEach { it.orgCode = orgCode }.sortedBy { it.sortOrder }
    }
}
