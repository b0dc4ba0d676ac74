/*
 * Holds a status reply text in three language variants plus optional agents, and can be sent as a
 * Parcelable. i18nReply lets I18nInfo choose a variant and may yield null. The parcel format is
 * three strings followed by a flagged and counted agent list. Owning classes embed this format
 * inline, so their readers call CREATOR directly.
 */
package com.selnotro.atwork.infrastructure.model.workStatus

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.infrastructure.model.i18n.I18nInfo
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo
import com.w6s.ctxApp

/**
 * 状态原因模型
 */
@Suppress("unused")
class WorkStatusReply(

    val reply: String?,
    val enReply: String?,
    val twReply: String?,

    val agents: List<UserHandleInfo>?

) : Parcelable  {
    val i18nReply: String?
        get() {
            // Uses the OrNull variant because all three reply fields may be null, unlike
            // WorkStatus's title.
            return I18nInfo.getNameI18nOrNull(ctxApp, object: I18nInfo{
                override fun getStringName(): String? = reply
                override fun getStringEnName(): String? = enReply
                override fun getStringTwName(): String? = twReply

            })
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(reply)
        out.writeString(enReply)
        out.writeString(twReply)

        // Writes 0 for a null list. Otherwise it writes 1, the size, and then each agent with its
        // class name.
        if (agents == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(agents.size)
            agents.forEach {
                out.writeParcelable(it, flags)
            }
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkStatusReply> = object : Parcelable.Creator<WorkStatusReply> {
            override fun createFromParcel(`in`: Parcel): WorkStatusReply? {

                val reply = `in`.readString()
                val enReply = `in`.readString()
                val twReply = `in`.readString()

                // The flag read here must line up with the flag written in writeToParcel. A 0
                // restores null, not an empty list.
                val agents = if (`in`.readInt() == 0) {
                    null
                } else {
                    val size = `in`.readInt()
                    val agents = ArrayList<UserHandleInfo>(size)

                    for (i in 0..size-1) {
                        // Each agent is resolved through this class's class loader. The !! throws
                        // if a null element was read.
                        agents.add(`in`.readParcelable(WorkStatusReply::class.java.classLoader)!!)
                    }

                    agents
                }

                return WorkStatusReply(reply, enReply, twReply, agents)
            }

            override fun newArray(size: Int): Array<WorkStatusReply?> {
                return arrayOfNulls(size)
            }
        }
    }


}
