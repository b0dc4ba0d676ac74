/*
 * Gson request body whose only field is the provider, defaulting to "workplus".
 */
package com.selnotro.atwork.api.sdk.wallet_1.requestJson

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AssetsGrabRedPacketsRequestJson(
    @SerializedName("provider")
    var provider: String? = "workplus"
)
