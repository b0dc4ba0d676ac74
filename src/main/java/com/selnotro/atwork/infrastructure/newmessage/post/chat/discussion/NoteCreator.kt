/*
 * Holds who created a note. Gson maps creator_id, name, avatar and creator_domain onto userId,
 * username, avatar and domainId, and the class parcels those values as four strings in declaration
 * order.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NoteCreator(
        @SerializedName("creator_id")
        @Expose
        var userId: String = "",

        @SerializedName("name")
        @Expose
        var username: String = "",

        @SerializedName("avatar")
        @Expose
        var avatar: String = "",

        @SerializedName("creator_domain")
        @Expose
        var domainId: String = ""

): Parcelable, Serializable {


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NoteCreator> {
            override fun createFromParcel(source: Parcel): NoteCreator {
                // Reads by position into userId, username, avatar and domainId, the same order
                // writeToParcel uses. Because all four are strings, swapping the order on either
                // side would mix up fields without any error.
                return NoteCreator(source.readString(), source.readString(), source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<NoteCreator?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {

        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(username)
        dest.writeString(avatar)
        dest.writeString(domainId)
    }
}
