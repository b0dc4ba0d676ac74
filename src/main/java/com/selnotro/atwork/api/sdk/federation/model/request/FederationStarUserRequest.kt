/*
 * Gson body carrying one federation user id under the user_id key.
 */
package com.selnotro.atwork.api.sdk.federation.model.request

import com.google.gson.annotations.SerializedName

data class FederationStarUserRequest(
    @SerializedName("user_id")
    val federationUserId: String
)
