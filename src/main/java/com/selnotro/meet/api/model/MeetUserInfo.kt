/*
 * Holds a user's display name, email and avatar and passes them between components as a
 * Parcelable. Unlike the other two fields, email can be set only through the constructor.
 */
package com.selnotro.meet.api.model

import android.os.Parcel
import android.os.Parcelable

class MeetUserInfo(displayName: String? =null, email: String? = null, avatar: String? = null): Parcelable {

    var displayName: String? = displayName

    var email: String? = email
        private set
    var avatar: String? = avatar

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written in constructor order, which createFromParcel reads back positionally, so the two
     * must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(displayName)
        out.writeString(email)
        out.writeString(avatar)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeetUserInfo> = object : Parcelable.Creator<MeetUserInfo> {
            override fun createFromParcel(parcel: Parcel): MeetUserInfo = with(parcel) {
                MeetUserInfo(
                    readString(), readString(), readString()
                )
            }

            override fun newArray(size: Int): Array<MeetUserInfo?> = arrayOfNulls(size)
        }
    }
}
