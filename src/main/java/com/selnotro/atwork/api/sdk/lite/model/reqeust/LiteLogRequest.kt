package com.selnotro.atwork.api.sdk.lite.model.reqeust

import com.google.gson.annotations.SerializedName

/** The lite-mode audit log entries sent in one submit. */
data class LiteLogRequest(
    @SerializedName("logs")
    val logs: List<LiteLogRawRequest>
)
