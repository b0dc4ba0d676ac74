/*
 * Pairs one member's user id with the tags Gson sends for that member.
 */
package com.selnotro.atwork.api.sdk.discussion.requestJson

import com.google.gson.annotations.SerializedName

data class MapDiscussionTagItem (
        @SerializedName("user_id")
        private val userId: String,

        @SerializedName("tags")
        var tags: List<String>?
)
