/*
 * Holds a discussion's name, avatar and intro as a nested JSON object, and each field may be
 * absent.
 */
package com.selnotro.atwork.infrastructure.model.federation.data

import com.google.gson.annotations.SerializedName

data class FederationDiscussionProfileData(
        @SerializedName("name")
    var name: String? = null,
        @SerializedName("avatar")
    var avatar: String? = null,
        @SerializedName("intro")
    var intro: String? = null
)
