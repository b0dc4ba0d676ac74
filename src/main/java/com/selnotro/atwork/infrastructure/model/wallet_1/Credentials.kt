/*
 * Holds a principal and password pair, mapped by Gson from the JSON keys of the same names.
 */
package com.selnotro.atwork.infrastructure.model.wallet_1

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Credentials(
    @SerializedName("password")
    var password: String? = null,
    @SerializedName("principal")
    var principal: String? = null
)
