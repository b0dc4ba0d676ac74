/*
 * Holds the values sent to log in to the meeting service, and copies four nullable strings to and
 * from a Parcel in a fixed order: ticket, userId, tenantId, domainId.
 */
package com.selnotro.meet.api.model.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LoginMeetRequest(

    @SerializedName("code")
    var ticket: String? = null,

    @SerializedName("userId")
    var userId: String? = null,

    @SerializedName("tenantId")
    var tenantId: String? = null,

    @SerializedName("domainId")
    var domainId: String? = null,
): Parcelable {

    /**
     * Reads in the same order that writeToParcel writes, and a null string that was written comes
     * back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ticket)
        out.writeString(userId)
        out.writeString(tenantId)
        out.writeString(domainId)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LoginMeetRequest> {
        override fun createFromParcel(parcel: Parcel): LoginMeetRequest {
            return LoginMeetRequest(parcel)
        }

        override fun newArray(size: Int): Array<LoginMeetRequest?> {
            return arrayOfNulls(size)
        }
    }

}
