/*
 * Describes the user inside a login reply with five optional profile strings, each mapped from its
 * own JSON key. It parcels them as five strings in declaration order and reads them back
 * positionally.
 */
package com.selnotro.zoom.api.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MeetingLoginUser(@SerializedName("id") private val id: String? = null,
                       @SerializedName("name") private val name: String? = null,
                       @SerializedName("avatar") private val avatar: String? = null,
                       @SerializedName("username") private val username: String? = null,
                       @SerializedName("nickname") private val nickname: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order id, name, avatar, username, nickname is the parcel layout. Reordering these
        // writes without changing createFromParcel would silently swap fields.
        out.writeString(id)
        out.writeString(name)
        out.writeString(avatar)
        out.writeString(username)
        out.writeString(nickname)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeetingLoginUser> = object : Parcelable.Creator<MeetingLoginUser> {
            override fun newArray(size: Int): Array<MeetingLoginUser?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): MeetingLoginUser {
                // Arguments are positional, so the first string read becomes id and the fifth
                // becomes nickname. Null strings written earlier come back as null.
                return MeetingLoginUser(parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString())
            }
        }
    }

}
