/*
 * Holds login data decoded from JSON: an optional MeetLoginUser, an access token, a tenant id and
 * a domain id, of which only accessToken is readable from outside. The whole object, including the
 * nested user, can travel through an Android Parcel.
 */
package com.selnotro.meet.api.model.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class LoginMeetDataResponse(

    @SerializedName("user")
    private val user: MeetLoginUser? = null,

    @SerializedName("accessToken")
    val accessToken: String? = null,

    @SerializedName("tenantId")
    private val tenantId: String? = null,

    @SerializedName("domainId")
    private val domainId: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginMeetDataResponse> =
            object : Parcelable.Creator<LoginMeetDataResponse> {
                override fun createFromParcel(source: Parcel) = LoginMeetDataResponse(source)
                override fun newArray(size: Int) = arrayOfNulls<LoginMeetDataResponse>(size)
            }
    }

    /**
     * Reads a presence flag first: a nonzero int means a MeetLoginUser follows and is built by its
     * CREATOR, and zero means user is null. The three strings come after it in the order they were
     * written.
     */
    private constructor(`in`: Parcel) : this(
        user = if ((0 != `in`.readInt())) MeetLoginUser.CREATOR.createFromParcel(`in`) else null,
        accessToken = `in`.readString(),
        tenantId = `in`.readString(),
        domainId = `in`.readString(),
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (null == user) writeInt(0) else {
            writeInt(1)
            user.writeToParcel(dest, flags)
        }
        writeString(accessToken)
        writeString(tenantId)
        writeString(domainId)
    }
}
