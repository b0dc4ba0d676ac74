/*
 * Models a bind request body for Gson, with an AccountDoBindParams object nested under "params";
 * provider defaults to "workplus" and the other fields start null.
 */
package com.selnotro.atwork.api.sdk.wallet_1.requestJson

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AccountDoBindRequestJson(

    @SerializedName("nonce")
    var nonce: String? = null,

    @SerializedName("params")
    var params: AccountDoBindParams? = null,

    @SerializedName("pin_id")
    var pin_id: String? = null,

    @SerializedName("provider")
    var provider: String? = "workplus"

) {


}
