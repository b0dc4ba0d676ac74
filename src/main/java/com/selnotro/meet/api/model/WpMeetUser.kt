/*
 * Carries one user's identity, organization and discussion fields, plus an optional list of
 * selected participants, under Gson key names for JSON, and can be written to and rebuilt from an
 * Android Parcel. The Parcel constructor and writeToParcel must handle the values in the same
 * order: nine strings, then a presence flag for the list, its size and each entry. Any field that
 * is added, removed or moved has to change in both places at once.
 */
package com.selnotro.meet.api.model

import android.os.Parcel
import android.os.Parcelable
import com.velbevan.workplus.api.w6s.UserSelectData
import com.google.gson.annotations.SerializedName

class WpMeetUser(
    @SerializedName("user_id")
    var userId: String? = null,

    @SerializedName("domain_id")
    var domainId: String? = null,

    @SerializedName("username")
    var username: String? = null,

    @SerializedName("userAccount")
    var userAccount: String? = null,

    @SerializedName("user_avatar")
    var userAvatar: String? = null,

    @SerializedName("avatar_id")
    var userAvatarId: String? = null,

    @SerializedName("ticket")
    var ticket: String? = null,

    @SerializedName("org_code")
    var orgCode: String? = null,

    @SerializedName("discussion_id")
    var discussionId: String? = null,

    @SerializedName("participants")
    var userSelectDataList: ArrayList<UserSelectData>? = null,
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // The count comes from writeToParcel, so it is only right if the bytes before it were
            // read in the same order they were written.
            val size = parcel.readInt()
            val arrayList = ArrayList<UserSelectData>(size)
            for (index in 0 until size) {
                // Entries that read back as null are skipped, so the rebuilt list can hold fewer
                // than size items. The class loader of this class is used to find the
                // UserSelectData type.
                parcel.readParcelable<UserSelectData>(WpMeetUser::class.java.classLoader)?.apply {
                    arrayList.add(this)
                }
            }
            arrayList
        },
    ) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(domainId)
        out.writeString(username)
        out.writeString(userAccount)
        out.writeString(userAvatar)
        out.writeString(userAvatarId)
        out.writeString(ticket)
        out.writeString(orgCode)
        out.writeString(discussionId)
        // Writes flag 1, the size, and then each entry with its type. For example, two
        // participants are stored as 1, 2, entry, entry, and a null list is stored as a single 0.
        userSelectDataList?.also {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { data ->
                out.writeParcelable(data, flags)
            }
        } ?: run {
            out.writeInt(0)
        }
    }

    /**
     * No flags are reported, because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    /**
     * Android looks up this companion by the name CREATOR when it rebuilds instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<WpMeetUser> {
        override fun createFromParcel(parcel: Parcel): WpMeetUser {
            return WpMeetUser(parcel)
        }

        override fun newArray(size: Int): Array<WpMeetUser?> {
            return arrayOfNulls(size)
        }
    }
}
