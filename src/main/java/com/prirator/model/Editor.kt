/*
 * Holds an editor's id, account name and display name, which Gson fills from the JSON keys id,
 * username and name. Only name is public. It is Parcelable: the three strings are written in order
 * and read back in that order.
 */
package com.prirator.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Editor(
    @SerializedName("id")
    private val id: String = "",//员工id
    @SerializedName("username")
    private val username: String = "", // 员工账号
    @SerializedName("name")
    val name: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(username)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Editor> = Creator()
    }

    class Creator : Parcelable.Creator<Editor> {
        /**
         * Reads in the same order as writeToParcel; !! throws if any of the three strings comes
         * back null.
         */
        override fun createFromParcel(source: Parcel) = Editor(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!
        )

        override fun newArray(size: Int): Array<Editor?> {
            return arrayOfNulls(size)
        }
    }
}
