/*
 * Groups a named show-or-hide setting with its list of Feature entries. The parcel layout is name,
 * visibility int, item count, then each Feature written inline by its own writeToParcel and read
 * back through Feature.createFromParcel.
 */
package com.selnotro.atwork.infrastructure.model.setting.remote.domain

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class FeatureSetting(@SerializedName("name")val name:String,
                     @SerializedName("visible")val visible:Boolean,
                     @SerializedName("features")val features:List<Feature>) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(if(visible) 1 else 0)
        // The count goes first so createFromParcel knows how many Feature records follow; with an
        // empty list only 0 is written and no items are read.
        parcel.writeInt(features.size)
        features.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<FeatureSetting> {
        override fun createFromParcel(parcel: Parcel): FeatureSetting {
            val name = parcel.readString()!!
            val visible = parcel.readInt() != 0
            val features = mutableListOf<Feature>()
            val listSize = parcel.readInt()
            for (index in 0 until listSize) {
                features.add(Feature.createFromParcel(parcel))
            }
            return FeatureSetting(name, visible, features)
        }

        override fun newArray(size: Int): Array<FeatureSetting?> {
            return arrayOfNulls(size)
        }
    }


}
