package com.selnotro.atwork.api.sdk.upload.model.response

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON

/**
 * Reply to an upload: the media id of the stored file.
 */
class MediaUploadResultResponseJson : BasicResponseJSON() {

    @SerializedName("result")
    var mediaId: String = ""
}
