/*
 * Gson request body pairing a nullable amount with a provider; only provider has a non-null
 * default, "workplus".
 */
package com.selnotro.atwork.api.sdk.wallet_1.requestJson

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

    @Keep
data class AssetsConfirmRedPacketsRequestJson(
        @SerializedName("amount")
        var amount: Long? = null,
        @SerializedName("provider")
        var provider: String? = "workplus"
)
