/*
 * Holds a user's emblem id, icon and avatar strings. Gson fills them from the badge_id, badge and
 * badge_avatar JSON keys, and Android passes them between components as a Parcelable.
 * writeToParcel and createFromParcel must keep the same three-string order.
 */
package com.selnotro.atwork.infrastructure.model.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class UserEmblemInfo(
        @SerializedName("badge_id")
        var emblemId: String = "",
        @SerializedName("badge")
        var emblemIcon: String = "",
        @SerializedName("badge_avatar")
        var portraitAvatar: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(emblemId)
            writeString(emblemIcon)
            writeString(portraitAvatar)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserEmblemInfo> {
        override fun createFromParcel(parcel: Parcel): UserEmblemInfo {
            return parcel.run {
                // Reads the strings in write order: id, icon, avatar. A null string in the parcel
                // throws here instead of becoming empty.
                UserEmblemInfo(readString()!!, readString()!!, readString()!!)
            }
        }

        override fun newArray(size: Int): Array<UserEmblemInfo?> {
            return arrayOfNulls(size)
        }
    }

}
