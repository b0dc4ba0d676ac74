package com.selnotro.atwork.api.sdk.upload.model.response

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON

/**
 * Reply to a media query (by id or by digest): the stored file, when there is one.
 */
class MediaInfoResponseJson : BasicResponseJSON() {

    @SerializedName("result")
    lateinit var mediaInfo: MediaInfo

    /** The server knows the file: status 0 and a media id. */
    val isLegal: Boolean
        get() = 0 == status && this::mediaInfo.isInitialized && !mediaInfo.id.isNullOrEmpty()

    class MediaInfo {
        @SerializedName("id")
        var id: String? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("size")
        var size: Long = 0

        @SerializedName("digest")
        var digest: String? = null
    }
}
