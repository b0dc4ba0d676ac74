package com.selnotro.atwork.api.sdk.federation.model.request

import com.selnotro.atwork.infrastructure.model.federation.data.FederationDiscussionProfileData
import com.selnotro.atwork.infrastructure.model.federation.data.FederationMetaUserData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * modify 群组 request
 *
 */
data class FederationDiscussionProfileModifyRequest(

    @Expose
    @SerializedName("member_id")
    val operator: FederationMetaUserData,

    @Expose
    @SerializedName("profile")
    val profile: FederationDiscussionProfileData
)
