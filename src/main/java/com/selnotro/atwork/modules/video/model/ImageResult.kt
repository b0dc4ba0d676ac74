/*
 * Carries one image result (file name, url, key, data and optional media info), mapped to JSON by
 * Gson and passed through a Parcel. The strings are written in constructor order and read back in
 * that same order, so adding a field means changing writeToParcel and Creator.createFromParcel
 * together.
 */
package com.selnotro.atwork.modules.video.model

import android.os.Parcel
import android.os.Parcelable

import com.selnotro.atwork.cordova.plugin.model.MediaSelectedResponseJson
import com.google.gson.annotations.SerializedName

class ImageResult(
    @SerializedName("filename")
    var fileName: String? = null,
    @SerializedName("url")
    var url: String = "",
    @SerializedName("key")
    var key: String = "",
    @SerializedName("data")
    var data: String? = null,
    @SerializedName("info")
    var info: MediaSelectedResponseJson.MediaInfo? = null,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fileName)
        out.writeString(url)
        out.writeString(key)
        out.writeString(data)

        // The nested info is written with writeParcelable, which records its class so
        // createFromParcel can rebuild it through readParcelable with this class's loader; a null
        // info comes back as null.
        out.writeParcelable(info, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ImageResult> {
        override fun createFromParcel(parcel: Parcel): ImageResult {
            return ImageResult(parcel.readString(), parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readParcelable<MediaSelectedResponseJson.MediaInfo>(ImageResult::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<ImageResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageResult> = Creator()
    }
}
