/*
 * Pairs a NoteParticipant with the content they wrote and a create time, which stays -1 unless
 * set. The participant is written inline first through its own writeToParcel, followed by content
 * and createTime. createFromParcel reads them back in that same order.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NoteItemContent(
        @SerializedName("participant")
        @Expose
        var participant: NoteParticipant = NoteParticipant(),

        @SerializedName("content")
        @Expose
        var content: String = "",

        @SerializedName("create_time")
        @Expose
        var createTime: Long = -1

): Parcelable, Serializable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        participant.writeToParcel(dest, flags)
        dest.writeString(content)
        dest.writeLong(createTime)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NoteItemContent> {
            override fun createFromParcel(source: Parcel): NoteItemContent {
                // NoteParticipant.CREATOR must run first so it consumes exactly its four strings
                // before content and createTime are read.
                return NoteItemContent(
                    NoteParticipant.CREATOR.createFromParcel(source), source.readString(), source.readLong())
            }

            override fun newArray(size: Int): Array<NoteItemContent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
