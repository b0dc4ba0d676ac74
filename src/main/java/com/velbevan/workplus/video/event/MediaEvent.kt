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

    /**
     * The write order here (name, flag as 1/0, timestamp, state) must match the reads in
     * createFromParcel.
     */
    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.writeString(event.name)
        p0.writeInt(if (isFullScreen) 1 else 0)
        p0.writeLong(timestamp)
        currentMediaState.writeToParcel(p0, p1)
    }

    companion object CREATOR : Parcelable.Creator<MediaEvent> {
        override fun createFromParcel(p0: Parcel): MediaEvent {
            // Reads follow the write order; any nonzero int decodes as full screen.
            return MediaEvent(MediaEventType.valueOf(p0.readString()!!), p0.readInt() != 0, p0.readLong(),
                MediaState.CREATOR.createFromParcel(p0)
            )
        }

        override fun newArray(p0: Int): Array<MediaEvent?> {
            return arrayOfNulls(p0)
        }
    }
}
