/*
 * Response type with no fields of its own that can also travel as a Parcelable. The parcel holds
 * one int, written as 1, which is read back and discarded. createFromParcel returns a fresh
 * default instance.
 */
package com.selnotro.atwork.api.sdk.users.responseJson

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON

class PrepareTokenResponse : BasicResponseJSON(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrepareTokenResponse> {

        override fun createFromParcel(parcel: Parcel): PrepareTokenResponse {
            parcel.readInt()
            return PrepareTokenResponse()
        }

        override fun newArray(size: Int): Array<PrepareTokenResponse?> {
            return arrayOfNulls(size)
        }
    }

}
