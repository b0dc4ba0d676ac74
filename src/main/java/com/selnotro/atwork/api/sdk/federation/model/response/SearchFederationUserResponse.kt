package com.selnotro.atwork.api.sdk.federation.model.response

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.federation.data.FederationFlatUserData

/**
 * Reply carrying the users of a federation found by a search.
 */
class SearchFederationUserResponse : BasicResponseJSON() {

    @SerializedName("result")
    var result: List<FederationFlatUserData>? = null
}
