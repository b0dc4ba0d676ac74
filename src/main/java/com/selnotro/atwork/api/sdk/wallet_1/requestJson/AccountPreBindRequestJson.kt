/*
 * Models a pre-bind request body for Gson, with AccountPreBindParams nested under "params" beside
 * the nonce and password fields; password_provider and provider both default to "workplus", and
 * the other fields start null.
 */
package com.selnotro.atwork.api.sdk.wallet_1.requestJson

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AccountPreBindRequestJson(

    @SerializedName("nonce")
    var nonce: String? = null,

    @SerializedName("params")
    var params: AccountPreBindParams? = null,

    @SerializedName("password")
    var password: String? = null,

    @SerializedName("password_provider")
    var password_provider: String? = "workplus",

    @SerializedName("provider")
    var provider: String? = "workplus"

) {


}
