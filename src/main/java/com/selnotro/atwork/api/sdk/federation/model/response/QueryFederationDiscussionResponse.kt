/*
 * Gson reads the reply's "result" object into a FederationDiscussionData, next to the status that
 * BasicResponseJSON carries.
 */
package com.selnotro.atwork.api.sdk.federation.model.response

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.federation.data.FederationDiscussionData

/**
 * Reply carrying a discussion of a federation.
 */
class QueryFederationDiscussionResponse : BasicResponseJSON() {

    /**
     * Stays null when the reply has no result.
     */
    @SerializedName("result")
    var result: FederationDiscussionData? = null
}
