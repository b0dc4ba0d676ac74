package com.selnotro.atwork.api.sdk.workStatus.model

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON

/** The user's work statuses and the organisation's status settings. */
class QueryWorkStatusListResponse : BasicResponseJSON() {

    @SerializedName("result")
    lateinit var result: WorkStatusListResult
        private set
}
