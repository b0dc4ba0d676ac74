/*
 * Holds one discussion note as Gson-mapped fields and carries it across Android Parcel boundaries.
 * writeToParcel writes the id, then the creator, then five scalar fields, then a count-prefixed
 * list of item contents. The Parcel constructor reads them back in exactly that order and hands
 * each nested part to that type's own Parcel reader. Any change to field order or type must be
 * made in both places, or every later read shifts out of place.
 */
package com.w6s.model.discussion

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.w6s.module.discussion.DiscussionNoteCreator

class DiscussionNote(
    @SerializedName("discussion_note_id")
    val discussionNoteId: DiscussionNoteId = DiscussionNoteId(),

    @SerializedName("creator")
    val discussionCreator: DiscussionNoteCreator = DiscussionNoteCreator(),

    @SerializedName("topic")
    var topic: String = "",

    @SerializedName("format")
    var format: String = "",

    @SerializedName("remark")
    var remark: String = "",

    @SerializedName("participant")
    var participant: Int = 0,

    @SerializedName("create_time")
    var createTime: Long = 0,

    @SerializedName("modify_time")
    private val modifyTime: Long = 0,

    @SerializedName("note_detail")
    val discussionNoteItemDetails: ArrayList<DiscussionNoteItemContent> = arrayListOf()
): Parcelable {

    /**
     * Topic, format and remark are read with a non-null assertion, so a null string in the parcel
     * throws instead of yielding a note.
     */
    constructor(source: Parcel) : this(
        DiscussionNoteId(source),
        DiscussionNoteCreator.CREATOR.createFromParcel(source),
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readInt(),
        source.readLong(),
        source.readLong(),
        ArrayList<DiscussionNoteItemContent>().apply {
            // The count written just before the items drives this loop: 0 yields an empty list,
            // and 2 reads two item contents back to back.
            repeat(source.readInt()) {
                add(DiscussionNoteItemContent(source))
            }
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        discussionNoteId.writeToParcel(dest, flags)
        discussionCreator.writeToParcel(dest, flags)
        dest.writeString(topic)
        dest.writeString(format)
        dest.writeString(remark)
        dest.writeInt(participant)
        dest.writeLong(createTime)
        dest.writeLong(modifyTime)
        dest.writeInt(discussionNoteItemDetails.size)
        discussionNoteItemDetails.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscussionNote> = object : Parcelable.Creator<DiscussionNote> {
            override fun createFromParcel(source: Parcel): DiscussionNote = DiscussionNote(source)
            override fun newArray(size: Int): Array<DiscussionNote?> = arrayOfNulls(size)
        }
    }

}
