/*
 * Holds one bundle entry of a pinned app, with id, name and avatar fields that Gson maps from JSON
 * keys. It passes through Android Parcels by writing the three strings and reading them back in
 * the same order.
 */
package com.selnotro.atwork.infrastructure.model.setting.remote.domain

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PinnedAppBundleData(

    @SerializedName("id")
    var id: String?,

    @SerializedName("name")
    var name: String?,

    @SerializedName("avatar")
    var avatar: String?
    ) : Parcelable {
    /**
     * The no-argument form sets id and name to empty strings and avatar to null.
     */
    constructor(): this("","",null)

    /**
     * Reads the strings in exactly the order writeToParcel writes them; a null that was written
     * comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(avatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PinnedAppBundleData> {
        override fun createFromParcel(parcel: Parcel): PinnedAppBundleData {
            return PinnedAppBundleData(parcel)
        }

        override fun newArray(size: Int): Array<PinnedAppBundleData?> {
            return arrayOfNulls(size)
        }
    }

}
