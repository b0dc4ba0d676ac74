/*
 * Cover list payload: the covers returned plus total_count, defaulting to empty and zero when
 * omitted.
 */
package com.selnotro.atwork.api.sdk.wallet_1.responseJson

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TransactionCoversResult(
    @SerializedName("covers")
    var covers: List<TransactionCoversCover>? = listOf(),
    @SerializedName("total_count")
    var totalCount: Int? = 0
)
