package com.selnotro.atwork.api.sdk.workStatus.model

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.workStatus.data.UserWorkStatusData

/** The work status now in force after setting it. */
class SetWorkStatusResponse : BasicResponseJSON() {

    @SerializedName("result")
    lateinit var result: UserWorkStatusData
        private set
}
