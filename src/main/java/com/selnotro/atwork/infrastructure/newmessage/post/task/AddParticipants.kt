package com.selnotro.atwork.infrastructure.newmessage.post.task

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A user added to a task (as executor or follower): the user id with the name and avatar shown
 * for them. Parcelable because PostTaskAddMemberRequest writes its participants into a parcel.
 */
class AddParticipants(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("avatar")
    var avatar: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(avatar)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddParticipants> {
            override fun createFromParcel(parcel: Parcel): AddParticipants =
                AddParticipants(parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<AddParticipants?> = arrayOfNulls(size)
        }
    }
}
