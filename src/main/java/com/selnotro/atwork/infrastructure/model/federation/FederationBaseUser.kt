/*
 * Represents a federation user for list display and selection. It adds name, avatar, pinyin,
 * initial and source identity to FederationMetaUser and answers the ShowListItem queries from
 * those fields. Selection lives in a private flag that the list sets or toggles. The flag is not
 * written to the parcel, so a parcelled copy starts unselected.
 */
package com.selnotro.atwork.infrastructure.model.federation

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.selnotro.atwork.infrastructure.model.ShowListItem

open class FederationBaseUser(
    override val federationId: String,
    override val federationUserId: String,
    open val name: String,
    open val avatarMedia: String?,
    open val pinyin: String?,
    open val initial: String?,
    open val sourceDomainId: String,
    open val sourceUserId: String
): FederationMetaUser(federationId, federationUserId), ShowListItem {
    /**
     * Selection state for list pickers; false on every new instance, including those rebuilt from
     * a parcel.
     */
    private var select = false

    val showName: String
        get() = name

    override fun getTitle(): String {
        return name
    }

    override fun getTitleI18n(context: Context?): String {
        return showName
    }

    override fun getTitlePinyin(): String? {
        return pinyin
    }

    override fun getParticipantTitle(): String {
        return showName
    }

    override fun getInfo(): String? {
        return null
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

    /**
     * Both this id and getBizId are the federation user id, while getDomainId reports the
     * federation id rather than the source domain.
     */
    override fun getId(): String {
        return federationUserId
    }

    override fun getDomainId(): String {
        return federationId
    }

    override fun select(select: Boolean) {
        this.select = select
    }

    override fun getBizId(): String {
        return federationUserId
    }

    override fun isSelect(): Boolean {
        return select
    }

    /**
     * Flips the current selection through select(Boolean); for example, false becomes true.
     */
    open fun select() {
        select(!select)
    }

    /**
     * Only the eight constructor fields are written, in the order the private constructor reads
     * them.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.federationId)
        out.writeString(this.federationUserId)
        out.writeString(this.name)
        out.writeString(this.avatarMedia)
        out.writeString(this.pinyin)
        out.writeString(this.initial)
        out.writeString(this.sourceDomainId)
        out.writeString(this.sourceUserId)
    }

    companion object CREATOR : Parcelable.Creator<FederationBaseUser> {
        override fun createFromParcel(`in`: Parcel): FederationBaseUser {
            return FederationBaseUser(`in`)
        }

        override fun newArray(size: Int): Array<FederationBaseUser?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The name and the federation and source ids are read with !!, so null for any of them throws.
     */
    private constructor(source: Parcel) : this(
        federationId = source.readString()!!,
        federationUserId = source.readString()!!,
        name = source.readString()!!,
        avatarMedia = source.readString(),
        pinyin = source.readString(),
        initial = source.readString(),
        sourceDomainId = source.readString()!!,
        sourceUserId = source.readString()!!
    )
}
