/*
 * Gson envelope for the cover list: adds a result payload to the common fields inherited from
 * BasicResponseJSON.
 */
package com.selnotro.atwork.api.sdk.wallet_1.responseJson

import androidx.annotation.Keep

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

@Keep
data class TransactionCoversResponse(
    @SerializedName("result")
    var result: TransactionCoversResult? = TransactionCoversResult()
) : BasicResponseJSON()
