package com.selnotro.atwork.cordova.plugin.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A picked image (its local path) with the media's info, as the media picker returns it under
 * "data_select_imgs".
 */
@Parcelize
data class MediaSelectedResponseJson(
    @SerializedName("imageURL")
    var imageURL: String? = null,

    @SerializedName("info")
    var info: MediaInfo? = null
) : Parcelable {

    @Parcelize
    data class MediaInfo(
        @SerializedName("width")
        var width: Int = 0,

        @SerializedName("height")
        var height: Int = 0,

        @SerializedName("size")
        var size: Long = 0
    ) : Parcelable
}
