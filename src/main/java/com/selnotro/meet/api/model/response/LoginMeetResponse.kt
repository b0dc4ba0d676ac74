/*
 * Gives the login reply type, a WpMeetResponse holding LoginMeetDataResponse, an Android
 * Parcelable form.
 */
package com.selnotro.meet.api.model.response

import android.os.Parcel
import android.os.Parcelable

class LoginMeetResponse() : WpMeetResponse<LoginMeetDataResponse>(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginMeetResponse> =
            object : Parcelable.Creator<LoginMeetResponse> {
                override fun createFromParcel(source: Parcel) = LoginMeetResponse(source)
                override fun newArray(size: Int) = arrayOfNulls<LoginMeetResponse>(size)
            }
    }

    private constructor(`in`: Parcel) : this() {
        `in`.readInt()
    }

    override fun describeContents() = 0

    /**
     * Writes only the int 1, which the private constructor reads and ignores, so a restored
     * instance is whatever the no-argument constructor builds.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
