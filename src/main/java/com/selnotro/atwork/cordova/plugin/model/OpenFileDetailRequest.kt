package com.selnotro.atwork.cordova.plugin.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A page's request to show a file's status view: the file's media id, name, size and type.
 */
@Parcelize
data class OpenFileDetailRequest(
    @SerializedName("media_id")
    var mediaId: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("size")
    var size: Long = 0,

    @SerializedName("type")
    var type: String? = null
) : Parcelable
