/*
 * Describes one entry of a note: who contributed it, its text, a sort position, a type tag and a
 * creation time. Parceling writes the nested participant first and then the four scalars. The
 * Parcel constructor reads them back in that same order, so the two must change together.
 */
package com.w6s.model.discussion

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DiscussionNoteItemContent(
    @SerializedName("participant")
    val participant: DiscussionNoteParticipant = DiscussionNoteParticipant(),

    @SerializedName("content")
    var content: String = "",

    @SerializedName("sort_order")
    private val sortOrder: Int = 0,

    @SerializedName("type")
    var type: String = "General",

    @SerializedName("create_time")
    var createTime: Long = -1
) : Parcelable {

    constructor(source: Parcel) : this(
        DiscussionNoteParticipant(source),
        source.readString()!!,
        source.readInt(),
        source.readString()!!,
        source.readLong()
    )

    /**
     * True only for the exact tag "Example"; the default "General" and any other value, including
     * a different casing, give false.
     */
    val isExampleItem get() = type == "Example"

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        participant.writeToParcel(dest, flags)
        dest.writeString(content)
        dest.writeInt(sortOrder)
        dest.writeString(type)
        dest.writeLong(createTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscussionNoteItemContent> =
            object : Parcelable.Creator<DiscussionNoteItemContent> {
                override fun createFromParcel(source: Parcel): DiscussionNoteItemContent =
                    DiscussionNoteItemContent(source)

                override fun newArray(size: Int): Array<DiscussionNoteItemContent?> =
                    arrayOfNulls(size)
            }
    }

}
