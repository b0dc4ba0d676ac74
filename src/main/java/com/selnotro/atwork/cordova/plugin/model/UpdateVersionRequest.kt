/*
 * Holds four values (a download URL, an int type, a summary and a version) and passes them between
 * Android components as a Parcel. writeToParcel flattens the fields, and the static CREATOR
 * rebuilds an instance from them.
 */
package com.selnotro.atwork.cordova.plugin.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UpdateVersionRequest(
    val download_url: String,
    val type: Int,
    val update_summary: String,
    val version: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written as string, int, string, string. createFromParcel reads them back in that
     * same order, so the two must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(download_url)
        out.writeInt(type)
        out.writeString(update_summary)
        out.writeString(version)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateVersionRequest> = Creator()
    }

    class Creator : Parcelable.Creator<UpdateVersionRequest> {
        /**
         * The !! throws if the parcel gives back a null string in any of the three string slots.
         */
        override fun createFromParcel(parcel: Parcel) =
            UpdateVersionRequest(parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<UpdateVersionRequest?> = arrayOfNulls(size)
    }
}
