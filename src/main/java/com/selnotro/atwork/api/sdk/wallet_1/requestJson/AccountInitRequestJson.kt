/*
 * Wraps one password string, which Gson writes under the JSON key "password".
 */
package com.selnotro.atwork.api.sdk.wallet_1.requestJson

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AccountInitRequestJson(

    @SerializedName("password")
    var password: String? = null

) {


}
