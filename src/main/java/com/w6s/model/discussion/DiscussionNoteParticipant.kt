/*
 * Names the user behind a note item by id, display name and domain id, read from the JSON keys id,
 * name and domain_id. It parcels as three strings whose order in writeToParcel and the Parcel
 * constructor must stay identical, since Parcel reads are positional.
 */
package com.w6s.model.discussion

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DiscussionNoteParticipant(
    @SerializedName("id")
    var userId: String = "",
    @SerializedName("name")
    var userName: String = "",
    @SerializedName("domain_id")
    var domainId: String = "",
) : Parcelable {

    /**
     * Each read asserts non-null, so a parcel holding a null string here throws.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(userName)
        dest.writeString(domainId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscussionNoteParticipant> =
            object : Parcelable.Creator<DiscussionNoteParticipant> {
                override fun createFromParcel(source: Parcel): DiscussionNoteParticipant =
                    DiscussionNoteParticipant(source)

                override fun newArray(size: Int): Array<DiscussionNoteParticipant?> =
                    arrayOfNulls(size)
            }
    }

}
