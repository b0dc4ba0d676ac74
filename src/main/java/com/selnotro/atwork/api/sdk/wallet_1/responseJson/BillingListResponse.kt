/*
 * Billing response that Gson fills with total_count and a list of RedPacketInfo transactions,
 * which default to 0 and an empty list.
 */
package com.selnotro.atwork.api.sdk.wallet_1.responseJson

import androidx.annotation.Keep

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.wallet_1.RedPacketInfo
import com.google.gson.annotations.SerializedName

@Keep
data class BillingListResponse(
    @SerializedName("total_count")
    var totalCount: Long? = 0,
    @SerializedName("transactions")
    var transactions: List<RedPacketInfo>? = emptyList()
) : BasicResponseJSON()
