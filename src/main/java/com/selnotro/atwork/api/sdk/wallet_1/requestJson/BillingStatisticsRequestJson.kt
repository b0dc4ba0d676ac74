/*
 * Gson request body with provider "workplus" and a period that defaults to 0L.
 */
package com.selnotro.atwork.api.sdk.wallet_1.requestJson

import com.google.gson.annotations.SerializedName

/**
 * period is a val, so it cannot change after construction.
 */
data class BillingStatisticsRequestJson(
        @SerializedName("provider")
        var provider: String? = "workplus",
        @SerializedName("period")
        val period: Long? = 0L
)
