/*
 * Gson request body for handing out red packets: amount, quantity, cover, summary, type, a
 * conversation given as AssetsInfo and attribute maps, all null by default except provider, which
 * is "workplus".
 */
package com.selnotro.atwork.api.sdk.wallet_1.requestJson

import androidx.annotation.Keep
import com.selnotro.atwork.infrastructure.model.wallet_1.AssetsInfo
import com.selnotro.atwork.infrastructure.model.wallet_1.RedEnvelopeType
import com.google.gson.annotations.SerializedName

/**
 * type is serialized through RedEnvelopeType's own Gson mapping, which this class does not set.
 */
@Keep
data class AssetsGiveRedPacketsRequestJson(
        @SerializedName("amount")
        var amount: Long? = null,
        @SerializedName("conversation")
        var conversation: AssetsInfo? = null,
        @SerializedName("cover")
        var cover: String? = null,
        @SerializedName("provider")
        var provider: String? = "workplus",
        @SerializedName("quantity")
        var quantity: Long? = null,
        @SerializedName("summary")
        var summary: String? = null,
        @SerializedName("type")
        var type: RedEnvelopeType? = null,
        @SerializedName("attributes")
        var attributes: ArrayList<Map<String, String>>? = null
)
