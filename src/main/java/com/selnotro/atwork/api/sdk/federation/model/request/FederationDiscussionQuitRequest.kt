package com.selnotro.atwork.api.sdk.federation.model.request

import com.selnotro.atwork.infrastructure.model.federation.data.FederationMetaUserData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * quit 群组 request
 *
 */
data class FederationDiscussionQuitRequest(

    @Expose
    @SerializedName("member_id")
    val member: FederationMetaUserData
)
