/*
 * A Parcelable pair of url and playId, where playId falls back to url when it is not given.
 */
package com.velbevan.workplus.video.model

import android.os.Parcel
import android.os.Parcelable

data class MediaControlAction(
    private val url: String,
    val playId: String = url
): Parcelable{

    companion object CREATOR : Parcelable.Creator<MediaControlAction> {

        override fun createFromParcel(parcel: Parcel): MediaControlAction {
            // Both strings are read in the order writeToParcel writes them, and a null from the
            // parcel throws at the !! assertions.
            val url = parcel.readString()
            val playId = parcel.readString()
            return MediaControlAction(url!!, playId!!)
        }

        override fun newArray(size: Int): Array<MediaControlAction?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(playId)
    }
}
