/*
 * Holds one reply option for a work status: its text, agent users, flags and list position, and
 * can be parceled between components. It converts itself to SetWorkStatusReplyData for sending,
 * and getAtSpaceTagReply rewrites @mentions in the text. writeToParcel and CREATOR must write and
 * read the fields in the same order.
 */
package com.selnotro.atwork.modules.workStatus.ui.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.workStatus.model.SetWorkStatusReplyData
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo

data class DisplayWorkStatusReply(
        val reply: String?,
        val agents: List<UserHandleInfo>?,
        val system: Boolean = false,
        val using: Boolean = false,
        var selected: Boolean = false,
        val position: Int = -1): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisplayWorkStatusReply> = object : Parcelable.Creator<DisplayWorkStatusReply> {
            override fun createFromParcel(parcel: Parcel): DisplayWorkStatusReply {
                val reply = parcel.readString()
                // The leading int tells a null agent list (0) apart from an empty one, and then
                // the count is read once to size the loop.
                val agents = if(0 == parcel.readInt()) null else ArrayList<UserHandleInfo>().apply {
                    for(i in 0 until parcel.readInt()) {
                        // This class's class loader is used to rebuild each UserHandleInfo item.
                        add(parcel.readParcelable(DisplayWorkStatusReply::class.java.classLoader))
                    }
                }
                // Booleans travel as ints, and any nonzero value reads back as true.
                val system = 0 != parcel.readInt()
                val using = 0 != parcel.readInt()
                val selected = 0 != parcel.readInt()
                val position = parcel.readInt()
                return DisplayWorkStatusReply(reply, agents, system, using, selected, position)
            }

            override fun newArray(size: Int): Array<DisplayWorkStatusReply?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun getTitle(context: Context): String {
        // A null reply shows the common_nothing string instead.
        return reply?: context.getString(R.string.common_nothing)
    }

    /**
     * Returns null when there is no reply text, and agents are sent as usernames, with a null list
     * staying null.
     */
    fun toSetWorkStatusReplayData(): SetWorkStatusReplyData? {
        if(null == reply) {
            return null
        }

        return SetWorkStatusReplyData(reply, agents?.map { it.mUsername } )
    }

    fun getAtSpaceTagReply(): String? {

        if(null == reply){
            return null
        }

        var targetReply: String = reply

        agents?.forEach { agent ->

            val atTag = "@${agent.mShowName}\u00A0"
            if(!targetReply.contains("@${agent.mShowName}\u00A0")) {
                targetReply = targetReply.replaceFirst("@${agent.mShowName} ", atTag)
            }
        }

        return targetReply
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reply)
        // Writes a 0 or 1 presence flag, then the size and the items, matching the read in
        // createFromParcel.
        if(null == agents) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(agents.size)
            for(agent in agents) {
                parcel.writeParcelable(agent, flags)
            }
        }
        parcel.writeInt(if(system) 1 else 0)
        parcel.writeInt(if(using) 1 else 0)
        parcel.writeInt(if(selected) 1 else 0)
        // The position is written as is, so the default of -1 survives the round trip.
        parcel.writeInt(position)
    }
}
