/*
 * A playback snapshot of progress, duration and speed, carried as a Parcelable.
 */
package com.velbevan.workplus.video.model

import android.os.Parcel
import android.os.Parcelable

data class MediaState(
    val progress: Long,
    val duration: Long,
    val speed: Float
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MediaState> {

        override fun createFromParcel(parcel: Parcel): MediaState {
            val progress = parcel.readLong()
            val duration = parcel.readLong()
            val speed = parcel.readFloat()
            return MediaState(progress = progress,duration = duration,speed = speed)
        }

        override fun newArray(size: Int): Array<MediaState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // No presence flags are needed because all three fields are non-null primitives. The two
        // longs and then the float must match the reading order in createFromParcel.
        out.writeLong(progress)
        out.writeLong(duration)
        out.writeFloat(speed)
    }

}
