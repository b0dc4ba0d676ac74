/*
 * Models a reset-key request body for Gson; the property passwordProvider is written under the
 * JSON key "password_provider" and defaults to "workplus".
 */
package com.selnotro.atwork.api.sdk.wallet_1.requestJson

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AccountResetKeyRequestJson(

    @SerializedName("password")
    var password: String? = null,

    @SerializedName("password_provider")
    var passwordProvider: String? = "workplus"
) {


}
