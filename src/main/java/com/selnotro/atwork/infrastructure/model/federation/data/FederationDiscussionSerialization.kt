/*
 * Converts between the FederationDiscussion model and its FederationDiscussionData JSON form, in
 * both directions. The extension functions simply call the serialize and deserialize functions.
 * Converting a discussion converts each member with the member functions. The owner goes between
 * FederationMetaUserData and FederationMetaUser by its two ids. A null owner or member list stays
 * null in both directions.
 */
package com.selnotro.atwork.infrastructure.model.federation.data

import com.selnotro.atwork.infrastructure.model.federation.FederationDiscussion
import com.selnotro.atwork.infrastructure.model.federation.FederationDiscussionMember
import com.selnotro.atwork.infrastructure.model.federation.FederationMetaUser

fun FederationDiscussionData.toFederationDiscussion(): FederationDiscussion {
    return deserializeFederationDiscussion(this)
}

fun FederationDiscussion.toFederationDiscussionData(): FederationDiscussionData {
    return serializeFederationDiscussion(this)
}

fun serializeFederationDiscussion(federationDiscussion: FederationDiscussion): FederationDiscussionData {
    val discussionId = federationDiscussion.discussionId
    val federationId = federationDiscussion.federationId
    // Name, avatar and intro go into the nested profile object. The model's avatarMedia is stored
    // under the plain avatar key.
    val profileData = FederationDiscussionProfileData(
        name = federationDiscussion.name,
        avatar = federationDiscussion.avatarMedia,
        intro = federationDiscussion.intro
    )

    // Only the owner's federation id and user id are kept in the data form.
    val ownerData = federationDiscussion.owner?.let {
        FederationMetaUserData(it.federationId, it.federationUserId)
    }
    // A null member list stays null and does not become an empty list, so JSON readers can tell
    // "not sent" from "no members".
    val members = federationDiscussion.members?.map { it.toFederationDiscussionMemberData() }

    val createTime = federationDiscussion.createTime
    val modifyTime = federationDiscussion.modifyTime
    // The arguments are positional, with federationId before discussionId. Swapping them would
    // still compile, because both are ids.
    return FederationDiscussionData(
        federationId,
        discussionId,
        profileData,
        ownerData,
        members,
        createTime,
        modifyTime
    )
}

fun deserializeFederationDiscussion(federationDiscussionData: FederationDiscussionData): FederationDiscussion {
    val federationId = federationDiscussionData.federalId
    val discussionId = federationDiscussionData.discussionId
    val profileData = federationDiscussionData.profile
    // A missing profile name becomes an empty string so the model always has a name. Avatar and
    // intro stay null.
    val name = profileData.name ?: ""
    val avatarMedia = profileData.avatar
    val intro = profileData.intro
    // The owner model is rebuilt from the ids alone.
    val owner = federationDiscussionData.owner?.let {
        FederationMetaUser(it.federalId, it.federalUserId)
    }
    val members = federationDiscussionData.members?.map { it.toFederationDiscussionMember() }

    val createTime = federationDiscussionData.createTime
    val modifyTime = federationDiscussionData.modifyTime
    return FederationDiscussion(
        federationId,
        discussionId,
        name,
        avatarMedia,
        intro,
        owner,
        members,
        createTime,
        modifyTime
    )
}

fun FederationDiscussionMemberData.toFederationDiscussionMember(): FederationDiscussionMember {
    return deserializeFederationDiscussionMember(this)
}

fun FederationDiscussionMember.toFederationDiscussionMemberData(): FederationDiscussionMemberData {
    return serializeFederationDiscussionMember(this)
}

fun serializeFederationDiscussionMember(federationDiscussionMember: FederationDiscussionMember): FederationDiscussionMemberData {

    val federalId = federationDiscussionMember.federationId
    val federalUserId = federationDiscussionMember.federationUserId
    val name = federationDiscussionMember.name
    val avatar = federationDiscussionMember.avatarMedia
    val pinyin = federationDiscussionMember.pinyin
    val initial = federationDiscussionMember.initial
    val sourceUserId = federationDiscussionMember.sourceUserId
    val sourceDomainId = federationDiscussionMember.sourceDomainId

    // refreshTime is not passed and defaults to null. The source domain comes before the source
    // user id, as the data constructor expects.
    return FederationDiscussionMemberData(
        federalId,
        federalUserId,
        name,
        avatar,
        pinyin,
        initial,
        sourceDomainId,
        sourceUserId
    )
}

fun deserializeFederationDiscussionMember(federationDiscussionMemberData: FederationDiscussionMemberData): FederationDiscussionMember {
    val federalId = federationDiscussionMemberData.federalId
    val federalUserId = federationDiscussionMemberData.federalUserId
    val name = federationDiscussionMemberData.name
    val avatar = federationDiscussionMemberData.avatar
    val pinyin = federationDiscussionMemberData.pinyin
    val initial = federationDiscussionMemberData.initial
    val sourceUserId = federationDiscussionMemberData.sourceUserId
    val sourceDomainId = federationDiscussionMemberData.sourceDomainId

    // refreshTime is not carried into the member model, so a value read from JSON is lost on this
    // path.
    return FederationDiscussionMember(
        federalId,
        federalUserId,
        name,
        avatar,
        pinyin,
        initial,
        sourceDomainId,
        sourceUserId
    )
}
