/*
 * Parcelable control command for one playId; writeToParcel writes the enum name then the playId,
 * and createFromParcel reads them back in that order.
 */
package com.velbevan.workplus.video.event

import android.os.Parcel
import android.os.Parcelable

import com.velbevan.workplus.video.model.MediaControlType

data class MediaControlEvent(
    val mediaControlType: MediaControlType,
    private val playId: String,
)
: Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(mediaControlType.name)
        out.writeString(playId)
    }

    companion object CREATOR : Parcelable.Creator<MediaControlEvent> {
        override fun createFromParcel(parcel: Parcel): MediaControlEvent {
            // Throws if either string is null or the name matches no MediaControlType constant.
            return MediaControlEvent(MediaControlType.valueOf(parcel.readString()!!), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MediaControlEvent?> {
            return arrayOfNulls(size)
        }
    }
}
