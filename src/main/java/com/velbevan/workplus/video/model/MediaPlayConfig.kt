/*
 * Playback settings carried across components as a Parcelable. writeToParcel and createFromParcel
 * must walk the fields in one fixed order: seekOn, looping, speedRate, autoClose, fullScreen. Each
 * nullable number is written as an int presence flag, followed by the value only when it exists,
 * and each boolean is written as an int of 1 or 0.
 */
package com.velbevan.workplus.video.model

import android.os.Parcel
import android.os.Parcelable

data class MediaPlayConfig(
    val seekOn: Long?,
    val looping: Boolean,
    val speedRate: Float?,
    val autoClose: Boolean,
    val fullScreen: Boolean
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MediaPlayConfig> {

        override fun createFromParcel(parcel: Parcel): MediaPlayConfig {
            // the value only follows its presence flag when it exists
            val seekOnNotExists = parcel.readInt() == 0
            val seekOn = when (seekOnNotExists) {
                true -> null
                false -> parcel.readLong()
            }

            // Any nonzero int reads back as true, which matches the 1 or 0 that writeToParcel
            // writes.
            val looping = parcel.readInt() != 0

            val speedRateNotExists = parcel.readInt() == 0
            val speedRate = when (speedRateNotExists) {
                true -> null
                false -> parcel.readFloat()
            }

            val autoClose = parcel.readInt() != 0

            val fullScreen = parcel.readInt() != 0

            return MediaPlayConfig(
                seekOn = seekOn,
                looping = looping,
                speedRate = speedRate,
                autoClose = autoClose,
                fullScreen = fullScreen
            )
        }

        override fun newArray(size: Int): Array<MediaPlayConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // For example, seekOn = 5000 writes the int 1 and then the long 5000, while null writes
        // only 0, so the reader must skip readLong to stay aligned.
        when (seekOn == null) {
            true -> out.writeInt(0)
            false -> {
                out.writeInt(1)
                out.writeLong(seekOn!!)
            }
        }
        out.writeInt(when (looping) { true -> 1
            false -> 0
        })
        // Same layout as seekOn: 1.5f writes 1 then 1.5f, and null writes only 0.
        when (speedRate == null) {
            true -> out.writeInt(0)
            false -> {
                out.writeInt(1)
                out.writeFloat(speedRate!!)
            }
        }
        out.writeInt(when (autoClose) { true -> 1
            false -> 0
        })
        out.writeInt(when (fullScreen) { true -> 1
            false -> 0
        })
    }

}
