/*
 * Holds one discussion member as JSON data. It takes its fields in its own order and passes them
 * to FederationFlatUserData in that class's order, with companies left null. Only refresh_time is
 * added here.
 */
package com.selnotro.atwork.infrastructure.model.federation.data

import com.google.gson.annotations.SerializedName

/**
 * The source domain and user ids come last here but go before name in the superclass call, so
 * positional callers must follow this constructor's order.
 */
data class FederationDiscussionMemberData(
        private val _federalId: String,
        private val _federalUserId: String,
        private val _name: String,
        private val _avatar: String?,
        private val _pinyin: String?,
        private val _initial: String?,
        private val _sourceDomainId: String,
        private val _sourceUserId: String,
        @SerializedName("refresh_time")
        val refreshTime: Long? = null
    ): FederationFlatUserData(
        _federalId,
        _federalUserId,
        _sourceDomainId,
        _sourceUserId,
        _name,
        _avatar,
        _pinyin,
        _initial,
        null
    )
