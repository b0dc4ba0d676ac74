/*
 * Holds a list of capacity entries mapped from the capacitiesList JSON key and carries it across
 * Android parcels. Writing puts an entry count first and then each entry's own fields in turn, and
 * the creator reads the count back to rebuild exactly that many entries.
 */
package com.selnotro.zoom.api.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * With the default empty list, a parcel written from this object holds just the count 0.
 */
class CapacitiesResponse(@SerializedName("capacitiesList") private val capacitiesList: ArrayList<CapacityData> = ArrayList()) : BaseResultResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count must come first because createFromParcel reads it to know how many entries
        // follow, e.g. 2 and then two CapacityData records.
        out.writeInt(capacitiesList.size)
        capacitiesList.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CapacitiesResponse> = object : Parcelable.Creator<CapacitiesResponse> {
            override fun newArray(size: Int): Array<CapacitiesResponse?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): CapacitiesResponse {
                val arrayList = ArrayList<CapacityData>()
                val size = parcel.readInt()
                for (i in 0 until size) {
                    // Each entry is read through CapacityData's creator in its write order,
                    // consuming only that entry's fields from the shared parcel.
                    arrayList.add(CapacityData.CREATOR.createFromParcel(parcel))
                }
                return CapacitiesResponse(arrayList)
            }
        }
    }
}
