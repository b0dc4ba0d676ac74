/*
 * Holds a selectable member with an id, a name and an optional avatar, mapped from JSON by Gson
 * and parceled as three strings in that order.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.task

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TaskSelectMember(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("avatar")
    var avatar: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(avatar)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskSelectMember> = object : Parcelable.Creator<TaskSelectMember> {
            override fun createFromParcel(parcel: Parcel): TaskSelectMember {
                // The `!!` on id and name holds for parcels written by writeToParcel, since those
                // properties are non-null; only avatar may come back null.
                return TaskSelectMember(parcel.readString()!!, parcel.readString()!!, parcel.readString())
            }

            override fun newArray(size: Int): Array<TaskSelectMember?> {
                return arrayOfNulls(size)
            }
        }
    }
}
