package com.selnotro.atwork.modules.group.module

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage

/**
 * Sending or forwarding messages to the sessions that the transfer screen's picker returns. The
 * messages stay in memory: they are handed over inside the process, not through a parcel.
 */
class TransferMessageControlAction : SelectToHandleAction() {

    var sendMessageList: List<ChatPostMessage> = emptyList()

    var sendMode: TransferMessageMode = TransferMessageMode.FORWARD

    override var max: Int = -1

    var maxTip: String = ""

    /** The session the messages come from (a forward from a chat), if any. */
    var sourceSession: Session? = null

    var federationSerialNo: String? = null

    /** The messages go to a federation's chats. */
    val isContextFederation: Boolean
        get() = !federationSerialNo.isNullOrEmpty()

    /** The picked contacts are first made into a new discussion, which then gets the messages. */
    var isNeedCreateDiscussion: Boolean = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(HOLDER_KEY_PREFIX + System.identityHashCode(this))
        holder[HOLDER_KEY_PREFIX + System.identityHashCode(this)] = this
    }

    companion object {
        private const val HOLDER_KEY_PREFIX = "transfer-"

        /** Parcelled actions by key, so the messages (not parcelable) survive the intent. */
        private val holder = java.util.concurrent.ConcurrentHashMap<String, TransferMessageControlAction>()

        @JvmField
        val CREATOR: Parcelable.Creator<TransferMessageControlAction> =
            object : Parcelable.Creator<TransferMessageControlAction> {
                override fun createFromParcel(parcel: Parcel): TransferMessageControlAction =
                    holder.remove(parcel.readString()) ?: TransferMessageControlAction()

                override fun newArray(size: Int): Array<TransferMessageControlAction?> = arrayOfNulls(size)
            }
    }
}
