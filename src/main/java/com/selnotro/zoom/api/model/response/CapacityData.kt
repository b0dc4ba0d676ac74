/*
 * Models one capacity entry with a nullable number and a status string. It writes them to a parcel
 * and reads them back in one fixed order.
 */
package com.selnotro.zoom.api.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CapacityData(@SerializedName("capacity") private val capacity: Int? = null,
                   @SerializedName("status") private val status: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading flag marks whether the nullable capacity follows
        if (capacity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(capacity)
        }
        // The status goes after the capacity, so the reader meets the presence flag before
        // anything else.
        out.writeString(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CapacityData> = object : Parcelable.Creator<CapacityData> {
            override fun newArray(size: Int): Array<CapacityData?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): CapacityData {
                // A flag of 0 yields null and skips straight to the status. Any other flag means
                // the next int is the capacity, e.g. 1 then 5 gives 5. The status string is read
                // last, matching writeToParcel.
                return CapacityData(if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString())
            }
        }
    }
}
