/*
 * Gson request body holding a provider, a ticket and a list of string-to-string maps.
 */
package com.selnotro.atwork.api.sdk.wallet_1.requestJson

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AssetsCollectRedPacketsRequestJson(
    @SerializedName("provider")
    var provider: String? = "workplus",
    @SerializedName("ticket")
    var ticket: String? = null,
    @SerializedName("attributes")
    var attributes: ArrayList<Map<String, String>>? = null
)
