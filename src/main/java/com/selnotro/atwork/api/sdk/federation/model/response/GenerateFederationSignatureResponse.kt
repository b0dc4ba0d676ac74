package com.selnotro.atwork.api.sdk.federation.model.response

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON

/**
 * Reply carrying a signature for requests to a federation.
 */
class GenerateFederationSignatureResponse : BasicResponseJSON() {

    @SerializedName("result")
    var result: Signature? = null

    class Signature {
        @SerializedName("signature")
        var signature: String? = null
    }
}
