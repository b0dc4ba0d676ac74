/*
 * Parcelable record of one playback event with its fullscreen flag, a creation-time timestamp by
 * default and a MediaState snapshot, also handed to MediaEventBase.
 */
package com.velbevan.workplus.video.event

import android.os.Parcel
import android.os.Parcelable

import com.velbevan.workplus.video.model.MediaEventType
import com.velbevan.workplus.video.model.MediaState

data class MediaEvent(
    val event: MediaEventType,
    val isFullScreen: Boolean,
    val timestamp: Long = System.currentTimeMillis(),
    val currentMediaState: MediaState,

) : MediaEventBase(timestamp, currentMediaState), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(event.name)
        // Stored as 1 or 0; any non-zero value reads back as true.
        out.writeInt(if (isFullScreen) 1 else 0)
        out.writeLong(timestamp)
        currentMediaState.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<MediaEvent> {
        override fun createFromParcel(parcel: Parcel): MediaEvent {
            // Reads fields in the order they were written: name, flag, timestamp, nested state;
            // the parcelled timestamp overrides the default.
            return MediaEvent(MediaEventType.valueOf(parcel.readString()!!), parcel.readInt() != 0, parcel.readLong(),
                MediaState.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MediaEvent?> {
            return arrayOfNulls(size)
        }
    }
}
