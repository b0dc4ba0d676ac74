/*
 * Holds a document owner's identity from JSON and writes it to a parcel as four strings in
 * constructor order, which createFromParcel reads back by position.
 */
package com.prirator.model

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.infrastructure.model.user.User
import com.google.gson.annotations.SerializedName

class DocOwner(
    @SerializedName("domain_id")
    private val domainId: String = "",
    @SerializedName("user_id")
    var userId: String = "",
    @SerializedName("username")
    var username: String = "",
    @SerializedName("name")
    var name: String = ""
) : Parcelable {

    /**
     * Prefers the name User.getNameFromProvider returns for userId; a null or empty result falls
     * back to the stored name.
     */
    fun getDisplayName(): String {
        return User.getNameFromProvider(userId)?.takeIf { it.isNotEmpty() } ?: name
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * DocEditHistory calls this inline inside its own parcel, so changing this order also changes
     * that class's layout.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(domainId)
        out.writeString(userId)
        out.writeString(username)
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<DocOwner> {
        override fun createFromParcel(parcel: Parcel): DocOwner {
            return DocOwner(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DocOwner?> {
            return arrayOfNulls(size)
        }
    }
}
