package com.selnotro.atwork.api.sdk.federation.model.response

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.federation.data.FederationDiscussionData

/**
 * Reply carrying the federation discussions the login user is in.
 */
class SyncFederationDiscussionResponse : BasicResponseJSON() {

    @SerializedName("result")
    var result: List<FederationDiscussionData>? = null
}
