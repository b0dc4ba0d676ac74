package com.selnotro.atwork.api.sdk.federation.model.response

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON

/**
 * Reply to a message sent to a federation: the id it was delivered under.
 */
class FederationSendMessageResponse : BasicResponseJSON() {

    @SerializedName("result")
    var deliveryId: String? = null
}
