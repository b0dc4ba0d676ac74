/*
 * Holds a customization scope read from JSON under the keys "type" and "scopes", and passes it
 * between Android components as a Parcelable. The parcel constructor reads the fields back in the
 * same order that writeToParcel writes them.
 */
package com.selnotro.atwork.infrastructure.model.setting.remote.organization

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CustomizationScope(@SerializedName("type") private var type: String? = null,
                         @SerializedName("scopes") val scopes: List<String>? = null) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomizationScope> = object : Parcelable.Creator<CustomizationScope> {
            override fun createFromParcel(parcel: Parcel): CustomizationScope {
                return CustomizationScope(parcel)
            }

            override fun newArray(size: Int): Array<CustomizationScope?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A null scopes list written by writeStringList comes back as null from createStringArrayList,
     * so an absent list stays absent after the round trip.
     */
    private constructor(parcel: Parcel) : this(parcel.readString(), parcel.createStringArrayList())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.type)
        out.writeStringList(this.scopes)
    }

}
