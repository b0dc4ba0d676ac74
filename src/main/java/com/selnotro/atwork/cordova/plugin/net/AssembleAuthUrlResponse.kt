/*
 * Extends CordovaBasicResponse with an optional result that Gson writes under "result". The result
 * holds media_ids and urls lists. equals, hashCode and toString look only at result and ignore any
 * state inherited from the base class.
 */
package com.selnotro.atwork.cordova.plugin.net

import com.selnotro.atwork.cordova.plugin.model.CordovaBasicResponse
import com.google.gson.annotations.SerializedName

class AssembleAuthUrlResponse(result: AssembleAuthUrlResult? = null) : CordovaBasicResponse() {

    @SerializedName("result")
    var result: AssembleAuthUrlResult? = result

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssembleAuthUrlResponse) return false
        return result == other.result
    }

    override fun hashCode(): Int {
        return result?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AssembleAuthUrlResponse(result=$result)"
    }

    /**
     * Both lists are private. They are set through the constructor or by Gson, and only equals,
     * hashCode and toString read them.
     */
    class AssembleAuthUrlResult(mediaIds: List<String>? = null, urls: List<String>? = null) {

        @SerializedName("media_ids")
        private var mediaIds: List<String>? = mediaIds

        @SerializedName("urls")
        private var urls: List<String>? = urls

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AssembleAuthUrlResult) return false
            return mediaIds == other.mediaIds && urls == other.urls
        }

        override fun hashCode(): Int {
            // A null list hashes as 0, and the two hashes combine as mediaIds * 31 + urls.
            return (mediaIds?.hashCode() ?: 0) * 31 + (urls?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "AssembleAuthUrlResult(mediaIds=$mediaIds, urls=$urls)"
        }
    }
}
