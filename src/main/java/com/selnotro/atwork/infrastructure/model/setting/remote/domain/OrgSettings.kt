/*
 * Holds a private limit, a permission string and a request-enabled flag, defaulting to 1,
 * "anonymous" and false. It parcels them as an int, a string, then a 1/0 int.
 */
package com.selnotro.atwork.infrastructure.model.setting.remote.domain

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class OrgSettings(@SerializedName("limit")private val limit:Int = 1,
                  @SerializedName("permission")val permission:String = "anonymous",
                  @SerializedName("request_enabled")val requestEnable:Boolean = false): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeInt(limit)
        parcel.writeString(permission)
        parcel.writeInt(if(requestEnable) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<OrgSettings> {
        override fun createFromParcel(parcel: Parcel): OrgSettings {
            // Arguments are read in the same order they were written; a null permission string
            // makes the !! throw.
            return OrgSettings(parcel.readInt(), parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<OrgSettings?> {
            return arrayOfNulls(size)
        }
    }


}
