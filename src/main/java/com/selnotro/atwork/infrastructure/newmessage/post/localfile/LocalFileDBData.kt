/*
 * Holds a media id, a local file path and an extra string as a Gson-mapped record that can also
 * travel through an Android Parcel. writeToParcel and CREATOR must stay in step: all three strings
 * are written and read back in the same order, so reordering either side silently swaps the
 * fields.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.localfile

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class LocalFileDBData(@SerializedName("media_id") var mediaId: String? = null,
                      @SerializedName("local_file_path") var localFilePath: String? = null,
                      @SerializedName("extra") var extra: String? = null): Parcelable {

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(mediaId)
            writeString(localFilePath)
            writeString(extra)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalFileDBData> = object : Parcelable.Creator<LocalFileDBData> {
            override fun createFromParcel(parcel: Parcel) = LocalFileDBData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
            override fun newArray(size: Int): Array<LocalFileDBData?> = arrayOfNulls(size)
        }
    }
}
