/*
 * Gson model for a media id and media size. The size is private and shows only through equals and
 * toString.
 */
package com.selnotro.atwork.api.sdk.upload.model.response

import com.google.gson.annotations.SerializedName

class ComposeAvatarsResult {
    @SerializedName("media_id")
    var mediaId: String? = null
        private set

    @SerializedName("media_size")
    private var mediaSize: Long = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComposeAvatarsResult) return false
        if (mediaId != other.mediaId) return false
        if (mediaSize != other.mediaSize) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 for null. So a null id with size 0 hashes
        // to 31*0 + 0 = 0.
        var result = mediaId.hashCode()
        result = 31 * result + mediaSize.hashCode()
        return result
    }

    override fun toString(): String {
        return "ComposeAvatarsResult(mediaId=$mediaId, mediaSize=$mediaSize)"
    }
}
