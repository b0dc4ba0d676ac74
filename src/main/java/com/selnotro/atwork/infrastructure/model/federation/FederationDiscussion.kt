/*
 * Represents a federation discussion group for list display and selection, with its owner,
 * members, and create and modify times. ShowListItem queries are answered from its fields, and the
 * id and domain come from the discussion and federation ids. Selection is kept in a private flag
 * that is not parcelled. writeToParcel and createFromParcel must follow the same field order.
 */
package com.selnotro.atwork.infrastructure.model.federation

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.selnotro.atwork.infrastructure.model.ShowListItem

class FederationDiscussion(
    val federationId: String,
    val discussionId: String,
    val name: String,
    val avatarMedia: String?,
    val intro: String?,
    val owner: FederationMetaUser?,
    var members: List<FederationDiscussionMember>?,
    val createTime: Long,
    var modifyTime: Long
) : ShowListItem {
    private var select = false

    val showName: String
        get() = name

    /**
     * True only when members is non-null and has at least one entry; null and empty both give
     * false.
     */
    fun membersLegal(): Boolean {
        return members?.isNotEmpty() ?: false
    }

    override fun getTitle(): String {
        return name
    }

    override fun getTitleI18n(context: Context?): String {
        return showName
    }

    override fun getParticipantTitle(): String {
        return showName
    }

    override fun getInfo(): String? {
        return intro
    }

    override fun getAvatar(): String? {
        return avatarMedia
    }

    override fun getPhone(): String {
        return ""
    }

    override fun getStatus(): String? {
        return null
    }

    override fun getId(): String {
        return discussionId
    }

    override fun getTitlePinyin(): String? {
        return null
    }

    override fun getDomainId(): String {
        return federationId
    }

    /**
     * Returns null, unlike FederationBaseUser, which uses its federation user id as the business
     * id.
     */
    override fun getBizId(): String? {
        return null
    }

    override fun select(select: Boolean) {
        this.select = select
    }

    override fun isSelect(): Boolean {
        return select
    }

    /**
     * Toggles the selection flag through select(Boolean).
     */
    fun select() {
        select(!select)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.federationId)
        out.writeString(this.discussionId)
        out.writeString(this.name)
        out.writeString(this.avatarMedia)
        out.writeString(this.intro)
        // writeParcelable records the class name before the owner and also accepts null, which
        // readParcelable on the reading side returns as null.
        out.writeParcelable(this.owner, flags)
        // Members use a 0/1 presence flag followed by the size, so null and empty lists stay
        // distinct; each member is written with its class name.
        if (this.members == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.members!!.size)
            members!!.forEach {
                out.writeParcelable(it, flags)
            }
        }
        out.writeLong(this.createTime)
        out.writeLong(this.modifyTime)
    }

    companion object CREATOR : Parcelable.Creator<FederationDiscussion> {
        override fun createFromParcel(`in`: Parcel): FederationDiscussion {
            val federationId = `in`.readString()!!
            val discussionId = `in`.readString()!!
            val name = `in`.readString()!!
            val avatarMedia = `in`.readString()
            val intro = `in`.readString()
            // The class loader of FederationDiscussion resolves the class names that
            // writeParcelable recorded.
            val owner = `in`.readParcelable<FederationMetaUser>(FederationDiscussion::class.java.classLoader)

            val members = if (`in`.readInt() == 0) {
                null
            } else {
                val size = `in`.readInt()
                val list = ArrayList<FederationDiscussionMember>(size)
                repeat(size) {
                    // The !! makes a null member entry throw instead of entering the list.
                    list += `in`.readParcelable<FederationDiscussionMember>(FederationDiscussion::class.java.classLoader)!!
                }
                list
            }

            val createTime = `in`.readLong()
            val modifyTime = `in`.readLong()

            return FederationDiscussion(federationId, discussionId, name, avatarMedia, intro, owner, members, createTime, modifyTime)
        }

        override fun newArray(size: Int): Array<FederationDiscussion?> {
            return arrayOfNulls(size)
        }
    }
}
