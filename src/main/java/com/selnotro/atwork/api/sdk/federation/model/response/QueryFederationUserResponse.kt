/*
 * Gson reads the reply's "result" object into a FederationUserData, next to the status that
 * BasicResponseJSON carries.
 */
package com.selnotro.atwork.api.sdk.federation.model.response

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.federation.data.FederationUserData

/**
 * Reply carrying a user of a federation.
 */
class QueryFederationUserResponse : BasicResponseJSON() {

    /**
     * Stays null when the reply has no result.
     */
    @SerializedName("result")
    var result: FederationUserData? = null
}
