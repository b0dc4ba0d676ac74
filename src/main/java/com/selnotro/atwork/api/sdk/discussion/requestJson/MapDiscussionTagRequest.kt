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
) {
    /** The members to tag, as the tag-adding flow passes them. */
    constructor(adds: List<MapDiscussionTagItem>) : this("tag", adds)

    /** The members with their remaining tags, as the tag-removing flow passes them. */
    constructor(mapDiscussionItems: List<MapDiscussionTagItem>, ops: String = "tag") : this(ops, mapDiscussionItems)
}
