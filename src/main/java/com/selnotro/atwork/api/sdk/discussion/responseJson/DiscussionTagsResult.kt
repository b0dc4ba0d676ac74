/*
 * Holds the member tag list from the "tags" key of a tags response. Code outside the class can
 * only read it.
 */
package com.selnotro.atwork.api.sdk.discussion.responseJson

import com.selnotro.atwork.infrastructure.model.discussion.template.DiscussionMemberTag
import com.google.gson.annotations.SerializedName

class DiscussionTagsResult {

    @SerializedName("tags")
    var discussionTags: List<DiscussionMemberTag>? = null
        private set

    /**
     * Compares by the tag list alone and hashes the same way. A null list hashes to 0 and equals
     * only another null list.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscussionTagsResult) return false

        if (discussionTags != other.discussionTags) return false

        return true
    }

    override fun hashCode(): Int {
        return discussionTags?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "DiscussionTagsResult(discussionTags=$discussionTags)"
    }
}
