/*
 * Carries watermark settings (text color, organization id, font size, vertical padding, opacity,
 * extra value, text and scope) from Gson-parsed JSON into Android Parcels. Each property's
 * serialized name matches its own name. Every constructor parameter has a default, so the class
 * can be built with nothing passed in. writeToParcel and Creator.createFromParcel walk the same
 * fixed field order, and that order is what lets a parcel round-trip.
 */
package com.selnotro.atwork.cordova.plugin.webview

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WaterMarkResponse(

        @SerializedName("textColor")
        val textColor: String = "-1",

        @SerializedName("orgId")
        val orgId: String = "",

        @SerializedName("fontSize")
        val fontSize: Int = -1,

        @SerializedName("verticalPadding")
        val verticalPadding: Int = -1,

        @SerializedName("alpha")
        val alpha: Double = 0.0,

        @SerializedName("addValue")
        val addValue: String = "",

        @SerializedName("content")
        val content: String = "",

        @SerializedName("scope")
        val scope: String = ""
) : Parcelable {
    /**
     * Returning 0 declares that the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is string, string, int, int, double, string, string, string, and createFromParcel
     * reads it back the same way; changing one side alone shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(textColor)
        parcel.writeString(orgId)
        parcel.writeInt(fontSize)
        parcel.writeInt(verticalPadding)
        parcel.writeDouble(alpha)
        parcel.writeString(addValue)
        parcel.writeString(content)
        parcel.writeString(scope)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WaterMarkResponse> = Creator()
    }

    class Creator : Parcelable.Creator<WaterMarkResponse> {
        /**
         * Each readString is forced with !!, so a null string in the parcel throws; writeToParcel
         * writes only the non-null properties, so parcels it built read back cleanly.
         */
        override fun createFromParcel(parcel: Parcel): WaterMarkResponse {
            return WaterMarkResponse(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WaterMarkResponse?> {
            return arrayOfNulls(size)
        }
    }

}
