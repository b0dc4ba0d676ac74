package com.selnotro.atwork.api.sdk.federation.model.request

import com.selnotro.atwork.infrastructure.model.federation.data.FederationDiscussionProfileData
import com.selnotro.atwork.infrastructure.model.federation.data.FederationFlatUserData
import com.selnotro.atwork.infrastructure.model.federation.data.FederationMetaUserData
import com.google.gson.annotations.SerializedName

/**
 * create 群组 request
 *
 */
data class FederationDiscussionCreateRequest(
    @SerializedName("group_id")
    val discussionId: String? = null,
    @SerializedName("profile")
    val profile: FederationDiscussionProfileData,

    @SerializedName("owner")
    val owner: FederationMetaUserData?,

    @SerializedName("members")
    val members: List<FederationFlatUserData>

)
