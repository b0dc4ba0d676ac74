/*
 * Gson request payload for filtering transactions by keyword and a begin/end time range, paged
 * with skip and limit, which default to 0 and 100.
 */
package com.selnotro.atwork.api.sdk.wallet_1.requestJson

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TransactionCoversRequestJson(
    @SerializedName("kw")
    var kw: String? = null,
    @SerializedName("skip")
    var skip: Int? = 0,
    @SerializedName("limit")
    var limit: Int? = 100,
    @SerializedName("begin_time")
    var begin_time: Long? = 0L,
    @SerializedName("end_time")
    var end_time: Long? = 0L
)
