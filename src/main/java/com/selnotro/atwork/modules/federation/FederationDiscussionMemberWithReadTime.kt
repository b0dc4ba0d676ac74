/*
 * Pairs a federation discussion member with a mutable read time, and converts a plain member into
 * that form.
 */
package com.selnotro.atwork.modules.federation

import com.selnotro.atwork.infrastructure.model.federation.FederationDiscussionMember

/**
 * readTime is a var so it can be set after construction, and its default of -1 applies whenever
 * the argument is omitted. Every other argument is forwarded in order to the
 * FederationDiscussionMember constructor, and only alias has a default, null.
 */
class FederationDiscussionMemberWithReadTime(federationId: String,
                                             federationUserId: String,
                                             name: String,
                                             alias: String? = null,
                                             avatar: String?,
                                             email: String?,
                                             sourceDomainId: String,
                                             sourceUserId: String,
                                             var readTime: Long = -1L)
    :FederationDiscussionMember(
        federationId,
        federationUserId,
        name,
        alias,
        avatar,
        email,
        sourceDomainId,
        sourceUserId)

/**
 * Copies the member field by field; readTime starts at -1 (not read).
 */
fun FederationDiscussionMember.toFederationDiscussionMemberWithReadTime() = FederationDiscussionMemberWithReadTime(
    federationId, federationUserId, name, avatarMedia, pinyin, initial, sourceDomainId, sourceUserId)
