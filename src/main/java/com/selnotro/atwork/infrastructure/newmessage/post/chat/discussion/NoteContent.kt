/*
 * Holds one participant's content entry (name, participant id, content, domain) as private
 * Gson-bound fields and round-trips them through a Parcel as four strings. Unlike the sibling
 * classes, it implements Parcelable only, not Serializable. It exposes no accessors, so its values
 * are set and read only through Gson or parcelling.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NoteContent(
        @SerializedName("name")
        @Expose
        private var name: String = "",

        @SerializedName("participant_id")
        @Expose
        private var participantId: String = "",

        @SerializedName("content")
        @Expose
        private var content: String = "",

        @SerializedName("participant_domain")
        @Expose
        private var participantDomain: String = ""
): Parcelable {


    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<NoteContent> {
            override fun createFromParcel(source: Parcel): NoteContent {
                // Arguments follow the write order: name, participantId, content,
                // participantDomain.
                return NoteContent(source.readString(), source.readString(), source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<NoteContent?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(participantId)
        dest.writeString(content)
        dest.writeString(participantDomain)
    }
}
