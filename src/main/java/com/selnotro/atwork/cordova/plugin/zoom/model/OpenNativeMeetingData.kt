/*
 * Parcelable, Gson-mapped holder of an integer type and a nullable org code.
 */
package com.selnotro.atwork.cordova.plugin.zoom.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class OpenNativeMeetingData(
        @SerializedName("type")
        val type: Int = 0, @SerializedName("org_code")
        val orgCode: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the int before the string, and createFromParcel calls readInt and then readString, so
     * both sides must keep this order. A null org code comes back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeString(orgCode)
    }

    companion object CREATOR : Parcelable.Creator<OpenNativeMeetingData> {
        override fun createFromParcel(parcel: Parcel): OpenNativeMeetingData {
            return OpenNativeMeetingData(parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<OpenNativeMeetingData?> {
            return arrayOfNulls(size)
        }
    }
}
