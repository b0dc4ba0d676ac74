/*
 * Holds a pinned app with its id, name, avatar and an optional list of bundle entries, parsed from
 * JSON by Gson and passed through Android Parcels. writeToParcel and the Parcel constructor must
 * agree on one layout: three strings, then a presence flag, then the entry count, then each entry
 * as written by PinnedAppBundleData itself.
 */
package com.selnotro.atwork.infrastructure.model.setting.remote.domain

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PinnedAppData (

    @SerializedName("id")
    var id: String?,

    @SerializedName("name")
    var name: String?,

    @SerializedName("avatar")
    var avatar: String?,

    @SerializedName("entries")
    var entries: List<PinnedAppBundleData>?
    ) : Parcelable {
    /**
     * The no-argument form gives an empty id and name, with null avatar and entries.
     */
    constructor(): this("","",null, null)

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // 0 marks a null list, otherwise 1 is followed by the size and the entries
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            // The list is presized from the count, and each entry reads its own three strings, so
            // a count of 2 consumes six strings after the flag.
            ArrayList<PinnedAppBundleData>(size).apply {
                for (x in 0 until size){
                    add(PinnedAppBundleData.CREATOR.createFromParcel(parcel))
                }
            }
        }
         ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(avatar)
        // A null list writes only the 0 flag, while an empty list writes 1 and then a count of 0,
        // so null and empty stay distinct after a round trip.
        entries?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { pinnedAppData ->
                pinnedAppData.writeToParcel(parcel, flags)
            }
        }?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PinnedAppData> {
        override fun createFromParcel(parcel: Parcel): PinnedAppData {
            return PinnedAppData(parcel);
        }

        override fun newArray(size: Int): Array<PinnedAppData?> {
            return arrayOfNulls(size)
        }
    }


}
