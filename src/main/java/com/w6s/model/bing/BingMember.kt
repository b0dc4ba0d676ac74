/*
 * Models a member entry that Gson maps from JSON through the @Expose and @SerializedName fields,
 * built on a user handle so list screens can show and select it. The title-style getters return
 * the inherited name. The id getters prefer the nested BingMemberId values over the inherited user
 * ones, and selection is kept in a local flag. It is passed between components as a Parcelable:
 * writeToParcel writes its own fields, then the nested id, then six inherited user fields, and
 * CREATOR reads them back in that same order.
 */
package com.w6s.model.bing

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The time fields default to -1 except confirmTime, which defaults to 0. The nested memberId
 * defaults to a pair of empty strings, so the id getters fall back until real values arrive.
 */
class BingMember(
    @Expose
    @SerializedName("confirm_time")
    var confirmTime: Long = 0,

    @Expose
    @SerializedName("confirmed")
    var confirmed: Boolean = false,

    @Expose
    @SerializedName("last_at_time")
    var lastAtTime: Long = -1L,

    @Expose
    @SerializedName("last_read_time")
    var lastReadTime: Long = -1L,

    @Expose
    @SerializedName("role")
    var role: String = "",

    @Expose
    @SerializedName("star_time")
    var starTime: Long = -1L,

    @Expose
    @SerializedName("starred")
    var starred: Boolean = false,

    @Expose
    @SerializedName("id")
    var memberId: BingMemberId = BingMemberId()

): UserHandleInfo(), ShowListItem {
    override fun getTitleI18n(context: Context): String {
        return name
    }

    override fun getAvatar(): String? {
        return mAvatar
    }

    override fun getTitle(): String {
        return name
    }

    // Prefer the id carried by the member id object, fall back to the user's own id
    override fun getId(): String? {
        // TextUtils.isEmpty treats null and "" alike. For example, a memberId of "" with a userId
        // of "u1" gives "u1", while a memberId of "m7" gives "m7" whatever userId holds.
        return memberId.memberId.takeIf {
            !TextUtils.isEmpty(it)
        }?: userId
    }

    /**
     * This uses the same fallback rule as getId, applied to the domain. A blank nested domainId
     * returns the inherited domainId.
     */
    override fun getDomainId(): String? {
        return memberId.domainId.takeIf {
            !TextUtils.isEmpty(it)
        }?: domainId
    }

    override fun getBizId(): String {
        return ""
    }

    override fun getParticipantTitle(): String {
        return name
    }

    override fun getTitlePinyin(): String {
        return ""
    }

    override fun getInfo(): String {
        return ""
    }

    override fun getStatus(): String {
        return ""
    }

    /**
     * This flag is the only state behind select and isSelect. It is not written to the parcel, so
     * a copy rebuilt by CREATOR starts unselected.
     */
    var isMemberSelect = false


    fun isOnline(): Boolean {
        return true
    }

    override fun select(isSelected: Boolean) {
        isMemberSelect = isSelected
    }

    override fun isSelect(): Boolean {
        return isMemberSelect
    }

    override fun getPhone(): String {
        return phone
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BingMember> = object : Parcelable.Creator<BingMember> {
            override fun createFromParcel(source: Parcel): BingMember {
                // The read order must mirror writeToParcel exactly: confirmTime, confirmed,
                // lastAtTime, lastReadTime, role, starTime, starred, memberId, then the user's
                // ids, name, username, avatar and phone. Booleans travel as ints, and any nonzero
                // value reads as true.
                return BingMember(
                    source.readLong(),
                    source.readInt() != 0,
                    source.readLong(),
                    source.readLong(),
                    source.readString()!!,
                    source.readLong(),
                    source.readInt() != 0,
                    BingMemberId.CREATOR.createFromParcel(source)
                ).apply {
                    // userId and domainId fall back to "" when a null was written. The four
                    // strings after them keep null as it is.
                    userId = source.readString() ?: ""
                    domainId = source.readString() ?: ""
                    mShowName = source.readString()
                    mUsername = source.readString()
                    mAvatar = source.readString()
                    phone = source.readString()
                }
            }

            override fun newArray(size: Int): Array<BingMember?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Any change to this sequence must be made in createFromParcel as well, or every later field
     * is read from the wrong position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.confirmTime)
        dest.writeInt((if (this.confirmed) 1 else 0))
        dest.writeLong(this.lastAtTime)
        dest.writeLong(this.lastReadTime)
        dest.writeString(this.role)
        dest.writeLong(this.starTime)
        dest.writeInt((if (this.starred) 1 else 0))
        // The nested id writes its two strings inline with no marker, so CREATOR reads them back
        // with BingMemberId.CREATOR at this exact point.
        memberId.writeToParcel(dest, flags)
        dest.writeString(this.userId)
        dest.writeString(this.domainId)
        dest.writeString(this.mShowName)
        dest.writeString(this.mUsername)
        dest.writeString(this.mAvatar)
        dest.writeString(this.phone)
    }
}
