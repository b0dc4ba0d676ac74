/*
 * Describes a user by id, name, avatar and domain id. Gson fills these from the JSON keys id,
 * name, avatar and domain_id, and the class travels between Android components as a Parcelable.
 */
package com.w6s.module.discussion

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.infrastructure.model.user.User
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DiscussionNoteCreator(
        @Expose
        @SerializedName("id")
        var userId: String = "",

        @Expose
        @SerializedName("name")
        var name: String = "",

        @Expose
        @SerializedName("avatar")
        var avatar: String = "",

        @Expose
        @SerializedName("domain_id")
        var domainId: String = ""
) : Parcelable {

    /**
     * Prefers the name from User.getNameFromProvider when it is non-null and non-empty; otherwise
     * falls back to the stored name, for example when the provider returns "".
     */
    val showName: String
        get() {
            val nameInContact = User.getNameFromProvider(userId)?.takeIf { it.isNotEmpty() }
            return nameInContact ?: name
        }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match createFromParcel. All four fields are non-null, so the reader's !!
     * assertions hold.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(name)
        out.writeString(avatar)
        out.writeString(domainId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiscussionNoteCreator> {
            override fun createFromParcel(parcel: Parcel) = DiscussionNoteCreator(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<DiscussionNoteCreator>(size)
        }
    }
}
