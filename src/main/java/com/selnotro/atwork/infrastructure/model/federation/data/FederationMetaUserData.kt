/*
 * Names a user across domains by federation id and user id only. It is used as a discussion's
 * owner in JSON.
 */
package com.selnotro.atwork.infrastructure.model.federation.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FederationMetaUserData(
        @SerializedName("federal_id")
        @Expose
        val federalId: String,
        @SerializedName("user_id")
        @Expose
        val federalUserId: String
)
