/*
 * Gson payload that carries one string under the "encrypt" key.
 */
package com.selnotro.atwork.api.sdk.wallet_1.requestJson

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class WalletEncryptRequestJson(
    @SerializedName("encrypt")
    var encrypt: String? = null
)
