/*
 * Models a Gson request body that carries only provider, which defaults to "workplus".
 */
package com.selnotro.atwork.api.sdk.wallet_1.requestJson

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AssetsCancelRedPacketsRequestJson(

    @SerializedName("provider")
    var provider: String? = "workplus"

) {


}
