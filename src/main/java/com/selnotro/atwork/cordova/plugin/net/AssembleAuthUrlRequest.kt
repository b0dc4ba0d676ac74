/*
 * Gson request model with optional urls and media_ids lists. Two instances are equal when both
 * lists are equal.
 */
package com.selnotro.atwork.cordova.plugin.net

import com.google.gson.annotations.SerializedName

class AssembleAuthUrlRequest {

    @SerializedName("urls")
    val urls: List<String>? = null

    @SerializedName("media_ids")
    val mediaIds: List<String>? = null

    /**
     * True when at least one list has an entry. For example, urls=["a"] with media_ids=null gives
     * true, while both lists null or empty gives false.
     */
    fun checkLegal(): Boolean {
        return (!mediaIds.isNullOrEmpty())
                .let {
                    it || !urls.isNullOrEmpty()
                }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssembleAuthUrlRequest) return false
        return mediaIds == other.mediaIds && urls == other.urls
    }

    override fun hashCode(): Int {
        return (mediaIds?.hashCode() ?: 0) * 31 + (urls?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "AssembleAuthUrlRequest(mediaIds=$mediaIds, urls=$urls)"
    }

}
