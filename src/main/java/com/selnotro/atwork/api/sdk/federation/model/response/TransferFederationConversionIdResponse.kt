package com.selnotro.atwork.api.sdk.federation.model.response

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON

/**
 * Reply carrying the id of the conversation between two participants on a federation.
 */
class TransferFederationConversionIdResponse : BasicResponseJSON() {

    @SerializedName("result")
    var conversionId: String? = null
}
