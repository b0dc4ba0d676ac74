/*
 * Holds the user profile from a login reply as seven nullable strings under the JSON keys shown.
 * All of them are private, so outside code only meets them through the data class's generated
 * equals, hashCode and toString. The object is written into and read back from an Android Parcel,
 * either on its own or nested inside LoginMeetDataResponse.
 */
package com.selnotro.meet.api.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MeetLoginUser(
    @SerializedName("id")
    private val id: String? = null,

    @SerializedName("name")
    private val name: String? = null,

    @SerializedName("avatar")
    private val avatar: String? = null,

    @SerializedName("username")
    private val username: String? = null,

    @SerializedName("nickname")
    private val nickname: String? = null,

    @SerializedName("tenantId")
    private val tenantId: String? = null,

    @SerializedName("domainId")
    private val domainId: String? = null


) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeetLoginUser> =
            object : Parcelable.Creator<MeetLoginUser> {
                override fun createFromParcel(source: Parcel) = MeetLoginUser(source)
                override fun newArray(size: Int) = arrayOfNulls<MeetLoginUser>(size)
            }
    }


    /**
     * Reads the strings in the same order writeToParcel writes them, from id through domainId, so
     * any change to one list must be matched in the other.
     */
    private constructor(`in`: Parcel) : this(
        id = `in`.readString(),
        name = `in`.readString(),
        avatar = `in`.readString(),
        username = `in`.readString(),
        nickname = `in`.readString(),
        tenantId = `in`.readString(),
        domainId = `in`.readString(),
    )

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        writeString(avatar)
        writeString(username)
        writeString(nickname)
        writeString(tenantId)
        writeString(domainId)

    }
}
