/*
 * Holds a note participant's id, domain, name and avatar. Gson maps these from participant_id,
 * participant_domain, name and avatar, and the class parcels them as four strings. NoteItemContent
 * embeds it inline in its parcel, so this layout also decides where NoteItemContent's later fields
 * sit.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NoteParticipant(
        @SerializedName("participant_id")
        @Expose
        var userId: String = "",

        @SerializedName("participant_domain")
        @Expose
        var domainId: String = "",

        @SerializedName("name")
        @Expose
        var userName: String = "",

        @SerializedName("avatar")
        @Expose
        var avatar: String = ""

): Parcelable, Serializable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(domainId)
        dest.writeString(userName)
        dest.writeString(avatar)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<NoteParticipant> {
            override fun createFromParcel(source: Parcel): NoteParticipant {
                // Reads userId, domainId, userName and avatar in the order writeToParcel writes
                // them. All four are strings, so a mismatch would not fail but would swap values.
                return NoteParticipant(source.readString(), source.readString(), source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<NoteParticipant?> {
                return arrayOfNulls(size)
            }
        }
    }
}
