package com.selnotro.atwork.api.sdk.federation.model.request

import com.selnotro.atwork.infrastructure.model.federation.data.FederationMetaUserData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * dismiss 群组 request
 *
 */
data class FederationDiscussionDismissRequest(

    @Expose
    @SerializedName("member_id")
    val member: FederationMetaUserData
)
