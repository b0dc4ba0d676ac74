/*
 * Maps a member-like JSON record through Gson: avatar, domain and user ids, name, role, and
 * confirm, read and star state. All fields are private and default to empty strings, 0 or false.
 * Parcelable support writes the eleven fields in declaration order, and CREATOR reads them back
 * positionally into the constructor.
 */
package com.w6s.model.bing

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BingOptUser(
    @Expose
    @SerializedName("avatar")
    private var avatar: String = "",

    @Expose
    @SerializedName("confirm_time")
    private var confirmTime: Long = 0,

    @Expose
    @SerializedName("confirmed")
    private var confirmed: Boolean = false,

    @Expose
    @SerializedName("domain_id")
    private var domainId: String = "",

    @Expose
    @SerializedName("last_at_time")
    private var lastAtTime: Long = 0,

    @Expose
    @SerializedName("last_read_time")
    private var lastReadTime: Long = 0,

    @Expose
    @SerializedName("name")
    private var name: String = "",

    @Expose
    @SerializedName("role")
    private var role: String = "",

    @Expose
    @SerializedName("star_time")
    private var starTime: Long = 0,

    @Expose
    @SerializedName("starred")
    private var starred: Boolean = false,

    @Expose
    @SerializedName("user_id")
    private var userId: String = ""

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BingOptUser> = object : Parcelable.Creator<BingOptUser> {
            override fun createFromParcel(source: Parcel): BingOptUser {
                // The argument order here must match writeToParcel field for field, since reads
                // are positional. Booleans arrive as ints, where any nonzero value means true, and
                // every string uses !!, so a null written for any of the five strings makes this
                // throw.
                return BingOptUser(
                    source.readString()!!,
                    source.readLong(),
                    source.readInt() != 0,
                    source.readString()!!,
                    source.readLong(),
                    source.readLong(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readLong(),
                    source.readInt() != 0,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<BingOptUser?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans go out as 1 or 0 so that the int reads in CREATOR decode them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.avatar)
        dest.writeLong(this.confirmTime)
        dest.writeInt((if (this.confirmed) 1 else 0))
        dest.writeString(this.domainId)
        dest.writeLong(this.lastAtTime)
        dest.writeLong(this.lastReadTime)
        dest.writeString(this.name)
        dest.writeString(this.role)
        dest.writeLong(this.starTime)
        dest.writeInt((if (this.starred) 1 else 0))
        dest.writeString(this.userId)
    }
}
