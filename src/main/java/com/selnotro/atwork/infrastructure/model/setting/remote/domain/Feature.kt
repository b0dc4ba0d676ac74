/*
 * Pairs a feature name with a visibility flag, read from JSON and carried through a Parcel as a
 * string followed by a 1/0 int.
 */
package com.selnotro.atwork.infrastructure.model.setting.remote.domain

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Feature(@SerializedName("name")val name:String, @SerializedName("visible")val visible:Boolean) : Parcelable {
    private var sort = -1

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(name)
        parcel.writeInt(if(visible) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Feature> {
        override fun createFromParcel(parcel: Parcel): Feature {
            // Reads the name before the flag, mirroring writeToParcel; a null string in that slot
            // makes the !! throw.
            return Feature(parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Feature?> {
            return arrayOfNulls(size)
        }
    }
}
