/*
 * Watermark and selectable-speed settings for the player UI, carried as a Parcelable. Fields are
 * written and read in one fixed order. The strings go through writeString and readString, which
 * carry null, and the boolean becomes an int. The speed list is written as a presence flag, then a
 * count, then each float.
 */
package com.velbevan.workplus.video.model

import android.os.Parcel
import android.os.Parcelable

data class MediaPlayUIConfig(
    val showWatermark: Boolean = false,
    val watermarkColor: String? = null,
    val watermarkContent: String? = null,
    val speedRateListToSelect: List<Float>? = null
): Parcelable {

    companion object CREATOR : Parcelable.Creator<MediaPlayUIConfig> {

        override fun createFromParcel(parcel: Parcel): MediaPlayUIConfig {
            val showWatermark = parcel.readInt() != 0
            val watermarkColor = parcel.readString()
            val watermarkContent= parcel.readString()

            // A missing list stays null rather than becoming empty, so null and an empty list stay
            // distinct after the round trip.
            val speedRateListNotExists = parcel.readInt() == 0
            var speedRateList: MutableList<Float>? = null
            if(!speedRateListNotExists){
                speedRateList = mutableListOf()
                val listSize = parcel.readInt()
                // Reads exactly listSize floats, so a count of 0 gives an empty list.
                for(i in 0 until listSize){
                    speedRateList.add(parcel.readFloat())
                }
            }

            return MediaPlayUIConfig(
                showWatermark = showWatermark,
                watermarkColor = watermarkColor,
                watermarkContent = watermarkContent,
                speedRateListToSelect = speedRateList
            )
        }

        override fun newArray(size: Int): Array<MediaPlayUIConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(when (showWatermark) { true -> 1
            false -> 0
        })
        out.writeString(watermarkColor)
        out.writeString(watermarkContent)
        // For example, [1.0, 1.5] writes 1, 2, 1.0f, 1.5f, and null writes just 0.
        when (speedRateListToSelect == null) {
            true -> out.writeInt(0)
            false -> {
                out.writeInt(1)
                out.writeInt(speedRateListToSelect!!.size)
                speedRateListToSelect.forEach {
                    out.writeFloat(it)
                }
            }
        }
    }
}
