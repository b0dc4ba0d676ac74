/*
 * Gson-mapped federated discussion. The JSON group_id key fills discussionId, profile is required,
 * owner and the member list may be null, and the creation and modification times are read as Long.
 */
package com.selnotro.atwork.infrastructure.model.federation.data

import com.google.gson.annotations.SerializedName

data class FederationDiscussionData(
    @SerializedName("federal_id")
    val federalId: String,

    @SerializedName("group_id")
    val discussionId: String,

    @SerializedName("profile")
    val profile: FederationDiscussionProfileData,

    @SerializedName("owner")
    val owner: FederationMetaUserData?,

    @SerializedName("members")
    val members: List<FederationDiscussionMemberData>?,

    @SerializedName("create_time")
    val createTime: Long,

    @SerializedName("modify_time")
    val modifyTime: Long
)
