/*
 * Holds one code value, which Gson writes under the JSON key "code".
 */
package com.selnotro.atwork.api.sdk.wallet_1.requestJson

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AccountDoBindParams(

    @SerializedName("code")
    var code: String? = null

) {


}
