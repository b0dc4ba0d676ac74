/*
 * Identifies a discussion note by its own id, discussion id and domain id, mapped from JSON by
 * Gson and parceled as three strings. The Parcel constructor reads them in the same order
 * writeToParcel writes them, and a null string in the parcel fails the non-null assertion.
 */
package com.w6s.model.discussion

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DiscussionNoteId(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("discussion_id")
    var discussionId: String = "",
    @SerializedName("domain_id")
    var domainId: String = "",
): Parcelable {

    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(discussionId)
        dest.writeString(domainId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscussionNoteId> = object : Parcelable.Creator<DiscussionNoteId> {
            override fun createFromParcel(source: Parcel): DiscussionNoteId = DiscussionNoteId(source)
            override fun newArray(size: Int): Array<DiscussionNoteId?> = arrayOfNulls(size)
        }
    }

}
