/*
 * Holds a single flag, disabled, read from the JSON key "disabled" and parceled as one int.
 */
package com.selnotro.atwork.infrastructure.model.setting.remote.organization

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class VolumeSettings() : Parcelable {

    @SerializedName("disabled")
    var disabled: Boolean = false
        /**
         * Outside code can only read the flag. Inside the class, only the parcel constructor
         * assigns it, and a fresh instance starts as not disabled.
         */
        private set

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VolumeSettings> = object : Parcelable.Creator<VolumeSettings> {
            override fun createFromParcel(parcel: Parcel): VolumeSettings {
                return VolumeSettings(parcel)
            }

            override fun newArray(size: Int): Array<VolumeSettings?> {
                return arrayOfNulls(size)
            }
        }
    }

    private constructor(parcel: Parcel) : this() {
        // Any non-zero int reads as disabled; writeToParcel writes only 1 or 0.
        this.disabled = parcel.readInt() != 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(if (disabled) 1 else 0)
    }
}
