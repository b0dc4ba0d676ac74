/*
 * Holds the feature list from the "features" key of a features response. Code outside the class
 * can only read it.
 */
package com.selnotro.atwork.api.sdk.discussion.responseJson

import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.google.gson.annotations.SerializedName

class DiscussionFeaturesResult {

    @SerializedName("features")
    var chatDetailFeatures: List<ChatDetailFeature>? = null
        private set

    /**
     * Compares by the list alone and hashes the same way. A null list hashes to 0 and equals only
     * another null list, while non-null lists are compared element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscussionFeaturesResult) return false

        if (chatDetailFeatures != other.chatDetailFeatures) return false

        return true
    }

    override fun hashCode(): Int {
        return chatDetailFeatures?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "DiscussionFeaturesResult(chatDetailFeatures=$chatDetailFeatures)"
    }
}
