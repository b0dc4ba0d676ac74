/*
 * Carries settings that Gson reads from JSON and that move between Android components as a
 * Parcelable. writeToParcel and Creator.createFromParcel must keep the same order: two ints, three
 * longs, then the enabled flag as a presence int followed by a value int.
 */
package com.selnotro.atwork.infrastructure.model.setting.remote.domain

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class BingSettings(
    @SerializedName("attachments") val attachments: Int = 5,
    @SerializedName("hyperlinks") val hyperlinks: Int = 5,
    // 5 minutes in milliseconds
    @SerializedName("trigger_min_period") private val triggerMinPeriod: Long = 300000,
    // 30 days in milliseconds
    @SerializedName("trigger_max_period") val triggerMaxPeriod: Long = 2592000000,
    @SerializedName("refresh_time") private val freshTime: Long = 1663210783585,
    @SerializedName("enabled") val enabled: Boolean? = null
)
: Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(attachments)
        dest.writeInt(hyperlinks)
        dest.writeLong(triggerMinPeriod)
        dest.writeLong(triggerMaxPeriod)
        dest.writeLong(freshTime)
        // presence flag, then the value when present
        enabled?.apply {
            dest.writeInt(1)
            dest.writeInt(if (this) 1 else 0)
        } ?: dest.writeInt(0)
    }

    class Creator : Parcelable.Creator<BingSettings> {
        override fun createFromParcel(parcel: Parcel): BingSettings {
            // Reads fields in the order writeToParcel wrote them. A presence int of 0 gives a null
            // enabled; otherwise the next int gives true when nonzero, so 1 then 0 gives false.
            return BingSettings(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null
                else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BingSettings?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BingSettings> = Creator()
    }
}
