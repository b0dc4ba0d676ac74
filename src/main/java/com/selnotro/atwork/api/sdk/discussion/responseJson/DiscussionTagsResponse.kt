/*
 * Reads a tags response whose "result" holds a DiscussionTagsResult. The result stays null when
 * the JSON lacks it, and only this class can set it.
 */
package com.selnotro.atwork.api.sdk.discussion.responseJson

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

class DiscussionTagsResponse : BasicResponseJSON() {

    @SerializedName("result")
    var result: DiscussionTagsResult? = null
        private set

    /**
     * Equality and the hash depend only on result and ignore fields inherited from
     * BasicResponseJSON, so responses with equal results compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscussionTagsResponse) return false

        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        return result?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "DiscussionTagsResponse(result=$result)"
    }
}
