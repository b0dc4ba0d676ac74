/*
 * Gson request body with defaults provider "workplus", income true, skip 0, limit 100 and both
 * times 0L; types stays null.
 */
package com.selnotro.atwork.api.sdk.wallet_1.requestJson

import com.google.gson.annotations.SerializedName

/**
 * begin_time is a val, unlike end_time, so it is fixed once the object is built.
 */
data class BillingListRequestJson(
    @SerializedName("provider")
    var provider: String? = "workplus",
    @SerializedName("income")
    var income: Boolean? = true,
    @SerializedName("types")
    var types: String? = null,
    @SerializedName("skip")
    var skip: Int? = 0,
    @SerializedName("limit")
    var limit: Int? = 100,
    @SerializedName("begin_time")
    val begin_time: Long? = 0L,
    @SerializedName("end_time")
    var end_time: Long? = 0L
)
