/*
 * Wraps a single tag name as a Parcelable, written as one string and read back as a non-null
 * String.
 */
package com.w6s.model.favorite

import android.os.Parcel
import android.os.Parcelable

class FavoriteTag (
        val tagName: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tagName);
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteTag> = Creator()
    }

    class Creator : Parcelable.Creator<FavoriteTag> {
        override fun createFromParcel(parcel: Parcel): FavoriteTag {
            // The !! fails on a null slot, which writeToParcel never produces from the non-null
            // tagName.
            return FavoriteTag(
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FavoriteTag?> {
            return arrayOfNulls(size)
        }
    }
}
