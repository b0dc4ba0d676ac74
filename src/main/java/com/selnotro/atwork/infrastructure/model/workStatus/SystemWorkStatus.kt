/*
 * Lets a system status cross process or Bundle boundaries as a Parcelable with an extra sortOrder.
 * writeToParcel lays the fields out in the same order as WorkStatus does and then appends
 * sortOrder, and CREATOR reads them back in exactly that order. The class needs its own CREATOR
 * because Parcel.readParcelable looks up the CREATOR of the concrete class whose name it wrote, so
 * without it a parcelled SystemWorkStatus would come back without its subclass fields.
 */
package com.selnotro.atwork.infrastructure.model.workStatus

import android.os.Parcel
import android.os.Parcelable

/**
 * 系统状态
 */
@Suppress("unused")
open class SystemWorkStatus(

    override val statusId: String,
    override val domainId: String,
    override val icon: String,
    override val title: String,
    override val enTitle: String?,
    override val twTitle: String?,

    override val statusReply: WorkStatusReply?,

    override val suggestion: Boolean,
    override val disabled: Boolean,

    val sortOrder: Int

): WorkStatus(statusId, domainId, icon, title, enTitle, twTitle, statusReply, suggestion, disabled) {


    /**
     * Repeats the base layout field by field instead of calling super, so any change to
     * WorkStatus.writeToParcel must be mirrored here and in CREATOR.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(statusId)
        out.writeString(domainId)
        out.writeString(icon)
        out.writeString(title)
        out.writeString(enTitle)
        out.writeString(twTitle)

        val statusReply = this.statusReply
        if (statusReply == null) {
            // A 0 or 1 presence flag comes before the reply: 0 means null, and 1 is followed by
            // the reply's own fields written inline.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            statusReply.writeToParcel(out, flags)
        }

        out.writeInt(if (suggestion) 1 else 0)
        out.writeInt(if (disabled) 1 else 0)
        // sortOrder is always last, so the reader must take it after both boolean ints.
        out.writeInt(sortOrder)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SystemWorkStatus> = object : Parcelable.Creator<SystemWorkStatus> {
            override fun createFromParcel(`in`: Parcel): SystemWorkStatus? {

                // These four were non-null when written, so the !! holds only while the read order
                // matches the write order.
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
                val sortOrder = `in`.readInt()

                return SystemWorkStatus(statusId, domainId, icon, title, enTitle, twTitle, statusReply, suggestion, disabled, sortOrder)
            }

            override fun newArray(size: Int): Array<SystemWorkStatus?> {
                return arrayOfNulls(size)
            }
        }
    }


}
