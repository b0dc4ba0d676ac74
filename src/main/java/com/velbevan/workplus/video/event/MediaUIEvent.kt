/*
 * Holds one UI interaction event: its type, optional custom data, full-screen flag, timestamp and
 * media state. It travels between Android components as a Parcelable. writeToParcel and
 * createFromParcel must keep the same field order: type name, a presence int for data, a
 * full-screen int, the long timestamp, then the nested MediaState. Equality and hashing cover all
 * five fields, so two otherwise identical events with different timestamps are not equal.
 */
package com.velbevan.workplus.video.event

import android.os.Parcel
import android.os.Parcelable
import com.velbevan.workplus.video.model.MediaState
import com.velbevan.workplus.video.model.MediaUIEventData
import com.velbevan.workplus.video.model.MediaUIEventType

class MediaUIEvent(val event: MediaUIEventType, val data: MediaUIEventData? = null, val isFullScreen: Boolean, val timestamp: Long = System.currentTimeMillis(), val currentMediaState: MediaState): MediaEventBase(
    timestamp = timestamp, currentMediaState = currentMediaState), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is MediaUIEvent) {
            return false
        }

        if (this.event != other.event) {
            return false
        }

        if (this.data != other.data) {
            return false
        }

        if (this.isFullScreen != other.isFullScreen) {
            return false
        }

        if (this.timestamp != other.timestamp) {
            return false
        }

        if (this.currentMediaState != other.currentMediaState) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 fold over the same fields equals compares, with null data
        // contributing 0, so equal events always hash alike.
        var result: Int = event.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + isFullScreen.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + currentMediaState.hashCode()
        return result
    }

    override fun toString(): String {
        return "MediaUIEvent(event=$event, data=$data, isFullScreen=$isFullScreen, timestamp=$timestamp, currentMediaState=$currentMediaState)"
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. valueOf throws if the stored
     * name is not a MediaUIEventType constant, and the !! throws on a null string.
     */
    companion object CREATOR : Parcelable.Creator<MediaUIEvent> {
        override fun createFromParcel(p: Parcel): MediaUIEvent {
            return MediaUIEvent(
                MediaUIEventType.valueOf(p.readString()!!),
                when(p.readInt()) {
                    // A marker of 0 means no MediaUIEventData bytes follow, so nothing more is
                    // read for data.
                    0-> null
                    else-> {
                        MediaUIEventData.CREATOR.createFromParcel(p)
                    }
                },
                p.readInt() != 0,
                p.readLong(),
                MediaState.CREATOR.createFromParcel(p))
        }

        override fun newArray(size: Int): Array<MediaUIEvent?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(event.name)

        // Without this 0/1 marker the reader could not tell whether MediaUIEventData bytes follow.
        if (null == data) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            data.writeToParcel(out, flags)
        }

        // Written as 1 or 0; the reader treats any non-zero value as true.
        out.writeInt(if (isFullScreen) 1 else 0)
        out.writeLong(timestamp)
        currentMediaState.writeToParcel(out, flags)
    }
}
