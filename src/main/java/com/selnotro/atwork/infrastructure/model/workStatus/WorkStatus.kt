/*
 * Base model for a work status, identified by statusId plus domainId. It carries a title in three
 * language variants, an optional reply and enabled or suggestion flags. i18nTitle and i18nReply
 * hand the language choice to I18nInfo. Parcel support writes a fixed field sequence, and the
 * subclasses repeat that sequence and extend it instead of calling super.
 */
package com.selnotro.atwork.infrastructure.model.workStatus

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.infrastructure.model.i18n.I18nInfo
import com.w6s.ctxApp

open class WorkStatus(
    open val statusId: String,
    open val domainId: String,
    open val icon: String,
    open val title: String,
    open val enTitle: String?,
    open val twTitle: String?,

    open val statusReply: WorkStatusReply?,

    open val suggestion: Boolean,
    open val disabled: Boolean
): Parcelable {

    val i18nTitle: String
        get() {
            // Wraps the three title fields in an anonymous I18nInfo so that getNameI18n, given the
            // app context, can pick which one to return.
            return I18nInfo.getNameI18n(ctxApp, object: I18nInfo {
                override fun getStringName(): String = title
                override fun getStringEnName(): String? = enTitle
                override fun getStringTwName(): String? = twTitle

            })
        }

    val i18nReply: String?
        get() {
            // Null whenever no statusReply is set. Otherwise the reply resolves its own language
            // variant.
            return statusReply?.i18nReply
        }

    fun enabled(): Boolean {
        return !disabled
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The type check is against WorkStatus, and the subclasses don't override equals. So a
        // SystemWorkStatus and a UserWorkStatus with the same statusId and domainId compare equal.
        if (other !is WorkStatus) return false

        if (statusId != other.statusId) return false
        return domainId == other.domainId
    }

    override fun hashCode(): Int {
        // Hashes only the two fields that equals compares, so equal objects always get equal
        // hashes.
        var result = statusId.hashCode()
        result = 31 * result + domainId.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(statusId)
        out.writeString(domainId)
        out.writeString(icon)
        out.writeString(title)
        out.writeString(enTitle)
        out.writeString(twTitle)

        val statusReply = this.statusReply
        if (statusReply == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            statusReply.writeToParcel(out, flags)
        }

        out.writeInt(if (suggestion) 1 else 0)
        // Subclasses write their extra fields right after this boolean.
        out.writeInt(if (disabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkStatus> = object : Parcelable.Creator<WorkStatus> {
            override fun createFromParcel(`in`: Parcel): WorkStatus? {

                val statusId = `in`.readString()!!
                val domainId = `in`.readString()!!
                val icon = `in`.readString()!!
                val title = `in`.readString()!!
                val enTitle = `in`.readString()
                val twTitle = `in`.readString()

                val statusReply = if (`in`.readInt() == 0) {
                    null
                } else {
                    WorkStatusReply.CREATOR.createFromParcel(`in`)
                }

                val suggestion = `in`.readInt() != 0
                val disabled = `in`.readInt() != 0

                // Always builds a plain WorkStatus. Subclass fields survive only through the
                // subclass CREATORs.
                return WorkStatus(statusId, domainId, icon, title, enTitle, twTitle, statusReply, suggestion, disabled)
            }

            override fun newArray(size: Int): Array<WorkStatus?> {
                return arrayOfNulls(size)
            }
        }
    }


}
