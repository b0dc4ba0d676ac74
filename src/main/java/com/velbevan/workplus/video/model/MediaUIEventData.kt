package com.velbevan.workplus.video.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The custom value a page attaches to a UI event of the player (a button's key, for example).
 */
data class MediaUIEventData(val value: String?) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MediaUIEventData> {

        override fun createFromParcel(parcel: Parcel): MediaUIEventData {
            return MediaUIEventData(parcel.readString())
        }

        override fun newArray(size: Int): Array<MediaUIEventData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }
}
