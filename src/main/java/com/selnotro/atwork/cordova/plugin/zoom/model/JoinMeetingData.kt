/*
 * Parcelable, Gson-mapped holder for joining a meeting: a private nullable token, a meeting number
 * and an org code.
 */
package com.selnotro.atwork.cordova.plugin.zoom.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class JoinMeetingData(@SerializedName("token")
                 private var token: String? = null, @SerializedName("meeting_no")
                 val meetingNo: String = "", @SerializedName("org_code")
                 val orgCode: String = ""): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes token, meetingNo and orgCode in constructor order. createFromParcel reads them back
     * in that same order, so the two methods must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
        out.writeString(meetingNo)
        out.writeString(orgCode)
    }

    companion object CREATOR : Parcelable.Creator<JoinMeetingData> {
        override fun createFromParcel(parcel: Parcel): JoinMeetingData {
            // The !! on the second and third reads throws if either string comes back null. The
            // token read may be null.
            return JoinMeetingData(parcel.readString(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<JoinMeetingData?> {
            return arrayOfNulls(size)
        }
    }
}
