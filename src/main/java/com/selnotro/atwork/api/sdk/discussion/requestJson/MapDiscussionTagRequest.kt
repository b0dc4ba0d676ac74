package com.selnotro.atwork.api.sdk.discussion.requestJson

import com.google.gson.annotations.SerializedName

/**
 * ops defaults to "tag", so callers normally pass only the member list.
 */
data class MapDiscussionTagRequest (
        @SerializedName("ops")
        private val ops: String = "tag",

        @SerializedName("members")
        private val mapDiscussionTagItems: List<MapDiscussionTagItem>
)
