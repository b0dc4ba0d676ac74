/*
 * Parses an upload digest response. It first tries the current JSON shape, and if Gson throws, it
 * reads the text as an older media upload response and maps that onto the same result type.
 * Callers get null when no JSON text is given.
 */
package com.selnotro.atwork.api.sdk.upload.model

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.upload.model.response.MediaUploadResultResponseJson
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.infrastructure.utils.encryption.MD5Utils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class MediaDigestResponse: BasicResponseJSON() {

    @SerializedName("result")
    var mediaDigestResult: MediaDigestResult?=null

    class MediaDigestResult {
        @SerializedName("start")
        var start:Long = 0L

        @SerializedName("end")
        private var end:Long = 0L

        @SerializedName("completed")
        var completed:Boolean = false

        @SerializedName("state")
        var state:Int = 0

        @SerializedName("id")
        var id:String = ""

        @SerializedName("file_size")
        var fileSize:Long = 0L

        @SerializedName("digest")
        var digest:String = ""

    }

    companion object {

        /**
         * For Java callers, the overloads are (jsonString), (value, jsonString) and the full
         * three-argument form. Kotlin callers who skip the optional arguments must name
         * jsonString.
         */
        @JvmStatic
        @JvmOverloads
        fun parseMediaIdResultCompatible(value: String? = null, digestTag: String? = null, jsonString: String?): MediaDigestResponse? {
            if (jsonString == null) {
                return null
            }

            return runCatching { Gson().fromJson(jsonString, MediaDigestResponse::class.java) }.getOrElse {
                //兼容以前消息返回体
                val mediaUploadResultResponseJson = JsonUtil.fromJson(jsonString, MediaUploadResultResponseJson::class.java)


                // Only the status, message and media id come from the older response. The state is
                // set to -1 instead of the default 0.
                return MediaDigestResponse().apply {
                    status = mediaUploadResultResponseJson.status
                    message = mediaUploadResultResponseJson.message
                    this.mediaDigestResult = MediaDigestResult().apply {
                        id = mediaUploadResultResponseJson.mediaId
                        // digestTag is used when given. Otherwise the digest is the MD5 hex of
                        // value, and with both null it is empty.
                        this.digest = digestTag ?: value?.let { MD5Utils.getDigestHex(it) } ?: ""

                        this.state = -1
                    }
                }
            }
        }


    }
}
