/*
 * Models an unbind request body for Gson that carries a fund_account_id and a password;
 * password_provider and provider default to "workplus", and each property's name matches its JSON
 * key.
 */
package com.selnotro.atwork.api.sdk.wallet_1.requestJson

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AccountUnBindRequestJson(

    @SerializedName("fund_account_id")
    var fund_account_id: String? = null,

    @SerializedName("password")
    var password: String? = null,

    @SerializedName("password_provider")
    var password_provider: String? = "workplus",

    @SerializedName("provider")
    var provider: String? = "workplus"

) {


}
