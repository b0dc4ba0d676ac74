package com.selnotro.atwork.api.sdk.federation.model.response

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.federation.data.FederationData

/**
 * Reply carrying the federations (other domains) the login user's domain is joined with.
 */
class QueryFederationsResponse : BasicResponseJSON() {

    @SerializedName("result")
    var result: List<FederationData>? = null
}
