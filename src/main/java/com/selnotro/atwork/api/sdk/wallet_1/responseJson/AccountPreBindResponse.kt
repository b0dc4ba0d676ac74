/*
 * Response that adds a code and a pin_id to the inherited BasicResponseJSON fields, both null
 * unless present.
 */
package com.selnotro.atwork.api.sdk.wallet_1.responseJson

import androidx.annotation.Keep

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

@Keep
data class AccountPreBindResponse(
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("pin_id")
    var pin_id: String? = null
) : BasicResponseJSON()
