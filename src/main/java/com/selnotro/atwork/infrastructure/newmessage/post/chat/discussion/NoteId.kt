/*
 * Identifies a note by its id, discussion id and domain id, parsed by Gson and parcelled as three
 * strings. Note writes it inline into its own parcel, so this layout is also part of Note's
 * layout.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NoteId(
        @SerializedName("id")
        @Expose
        var id: String = "",

        @SerializedName("discussion_id")
        @Expose
        var discussionId: String = "",

        @SerializedName("domain_id")
        @Expose
        var domainId: String = ""

): Parcelable, Serializable {


    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<NoteId> {
            override fun createFromParcel(source: Parcel): NoteId {
                // Reads id, discussionId and domainId in write order. Any change here must match
                // writeToParcel, and it also shifts what Note reads after it.
                return NoteId(source.readString(), source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<NoteId?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(discussionId)
        dest.writeString(domainId)
    }
}
