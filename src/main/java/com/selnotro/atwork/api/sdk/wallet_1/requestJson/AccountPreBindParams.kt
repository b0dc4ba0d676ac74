/*
 * Holds one key value, which Gson writes under the JSON key "key".
 */
package com.selnotro.atwork.api.sdk.wallet_1.requestJson

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AccountPreBindParams(

    @SerializedName("key")
    var key: String? = null

) {


}
