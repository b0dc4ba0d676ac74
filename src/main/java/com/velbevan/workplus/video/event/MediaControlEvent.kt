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

    /**
     * Writes the type name, then playId; createFromParcel must read them back in this same order.
     */
    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.writeString(mediaControlType.name)
        p0.writeString(playId)
    }

    companion object CREATOR : Parcelable.Creator<MediaControlEvent> {
        override fun createFromParcel(p0: Parcel): MediaControlEvent {
            // valueOf throws if the written name is not a MediaControlType constant.
            return MediaControlEvent(MediaControlType.valueOf(p0.readString()!!), p0.readString()!!)
        }

        override fun newArray(p0: Int): Array<MediaControlEvent?> {
            return arrayOfNulls(p0)
        }
    }
}
