/*
 * Holds a tag list, a cost and an owner id, which Gson maps from the JSON keys tags, cost and
 * owner_id. It parcels them as a string list, an int and a string in that order.
 */
package com.w6s.model.favorite

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * cost is an Int here, unlike the Long cost on Favorite, so it uses writeInt and readInt.
 */
class FavoriteUsage (
        @SerializedName("tags")
        val favoriteTags: List<String>,
        @SerializedName("cost")
        val cost: Int,
        @SerializedName("owner_id")
        private val ownerId: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(favoriteTags);
        out.writeInt(cost);
        out.writeString(ownerId);
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteUsage> = Creator()
    }

    class Creator : Parcelable.Creator<FavoriteUsage> {
        override fun createFromParcel(parcel: Parcel): FavoriteUsage {
            // Reads mirror writeToParcel's order. The list and ownerId are asserted with !!, so
            // null in either slot throws NullPointerException.
            return FavoriteUsage(
                    parcel.createStringArrayList()!!,
                    parcel.readInt(),
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FavoriteUsage?> {
            return arrayOfNulls(size)
        }
    }
}
