/*
 * Bundles an optional image request and an optional video request with camera-facing and
 * album-sync flags, mapped from JSON through Gson and carried in a Parcel. Each nested request is
 * written inline after a presence int, using its own writeToParcel, and is read back through its
 * own CREATOR, so the nested parcel layouts become part of this one.
 */
package com.selnotro.atwork.modules.video.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class VideoRecordOrTakePictureRequestAction(
    @SerializedName("image")
    var imageRequestAction: ImageRequestAction? = null,
    @SerializedName("video")
    var videoRequestAction: VideoRequestAction? = null,
    @SerializedName("front")
    val front: Boolean = false,
    @SerializedName("sync_system_album")
    val syncSystemAlbum: Boolean = false,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0 marks a missing request, while a 1 is followed by the request's own fields, which
        // createFromParcel reads only after it sees that 1.
        if (imageRequestAction == null) out.writeInt(0) else {
            out.writeInt(1)
            imageRequestAction!!.writeToParcel(out, flags)
        }
        if (videoRequestAction == null) out.writeInt(0) else {
            out.writeInt(1)
            videoRequestAction!!.writeToParcel(out, flags)
        }
        out.writeInt(if (front) 1 else 0)
        out.writeInt(if (syncSystemAlbum) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VideoRecordOrTakePictureRequestAction> {
        override fun createFromParcel(parcel: Parcel): VideoRecordOrTakePictureRequestAction {
            // Arguments are evaluated left to right, matching the write order: image flag and
            // fields, video flag and fields, then front and syncSystemAlbum.
            return VideoRecordOrTakePictureRequestAction(
                if (parcel.readInt() == 0) null else ImageRequestAction.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else VideoRequestAction.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<VideoRecordOrTakePictureRequestAction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoRecordOrTakePictureRequestAction> = Creator()
    }
}
