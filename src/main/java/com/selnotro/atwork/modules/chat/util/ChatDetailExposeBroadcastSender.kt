package com.selnotro.atwork.modules.chat.util

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.w6s.ctxApp

/**
 * Local broadcasts that an open chat screen listens to: redraw the message list, redraw items of
 * given meetings or red packets, redraw a streaming message, or leave a session that is gone.
 */
object ChatDetailExposeBroadcastSender {

    const val REFRESH_MESSAGE_LIST = "REFRESH_MESSAGE_LIST"
    const val REFRESH_MESSAGE_LIST_STREAMING = "REFRESH_MESSAGE_LIST_STREAMING"
    const val REFRESH_MEETING_LIST = "REFRESH_MEETING_LIST"
    const val REFRESH_RED_PACKET_LIST = "REFRESH_RED_PACKET_LIST"
    const val DO_NOT_CHECK_SESSION = "DO_NOT_CHECK_SESSION"

    const val DATA_IDS = "DATA_IDS"
    const val DATA_MESSAGE_ID = "DATA_MESSAGE_ID"
    const val DATA_SESSION_ID = "DATA_SESSION_ID"

    @JvmStatic
    fun refreshMessageListViewUI() {
        send(Intent(REFRESH_MESSAGE_LIST))
    }

    @JvmStatic
    fun refreshMessageListViewStreamingUI(message: ChatPostMessage) {
        send(Intent(REFRESH_MESSAGE_LIST_STREAMING).putExtra(DATA_MESSAGE_ID, message.deliveryId))
    }

    @JvmStatic
    fun refreshMeetingListViewUI(meetingIds: ArrayList<String>) {
        send(Intent(REFRESH_MEETING_LIST).putStringArrayListExtra(DATA_IDS, meetingIds))
    }

    @JvmStatic
    fun refreshRedPacketListViewUI(redPacketIds: ArrayList<String>) {
        send(Intent(REFRESH_RED_PACKET_LIST).putStringArrayListExtra(DATA_IDS, redPacketIds))
    }

    /** The session (e.g. a dismissed discussion) is gone: an open chat screen of it closes. */
    @JvmStatic
    fun doNotCheckSession(context: Context, sessionId: String) {
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent(DO_NOT_CHECK_SESSION).putExtra(DATA_SESSION_ID, sessionId))
    }

    private fun send(intent: Intent) {
        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(intent)
    }
}
