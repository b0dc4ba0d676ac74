/*
 * Holds one volume setting entry, made up of its type and its disabled and hidden flags, read from
 * JSON and passed as a Parcelable. writeToParcel and Creator.createFromParcel both use the order
 * type, disabled, hidden.
 */
package com.prirator.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class VolumeSetting(
    type: String = "",
    disabled: Boolean = false,
    hidden: Boolean = false
) : Parcelable {
    @SerializedName("type")
    var type: String = type
        private set
    @SerializedName("disabled")
    private var disabled: Boolean = disabled
    @SerializedName("hidden")
    var hidden: Boolean = hidden
        private set

    /**
     * 此类无其他特殊的可编目封送对象的描述。
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * 将对象转换为给定Parcel中的数据流。
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeInt(if (disabled) 1 else 0)
        out.writeInt(if (hidden) 1 else 0)
    }

    class Creator : Parcelable.Creator<VolumeSetting> {
        override fun createFromParcel(`in`: Parcel): VolumeSetting {
            // Kotlin evaluates arguments left to right, so the first readInt fills disabled and
            // the second fills hidden, mirroring the write order.
            return VolumeSetting(`in`.readString()!!, `in`.readInt() != 0, `in`.readInt() != 0)
        }

        override fun newArray(size: Int): Array<VolumeSetting?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VolumeSetting> = Creator()
    }
}
