package com.selnotro.atwork.modules.email.v1

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.manager.MessageNoticeManager
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.util.SessionRefreshHelper
import com.selnotro.atwork.utils.IntentUtil
import com.velbevan.w6s.email.api.model.ExposeEmailMessage
import com.w6s.ctxApp

/** The chat list's mail session (as the v0 receiver keeps it). */
private const val EMAIL_SESSION_ID = "workplus_email_id"

/** The mail session showing [message]: "来自:" its sender, its subject as the last line. */
private fun emailSessionOf(message: ExposeEmailMessage): Session {
    val session = ChatSessionDataWrap.getInstance().getSession(EMAIL_SESSION_ID, null) ?: Session()
    session.identifier = EMAIL_SESSION_ID
    session.type = SessionType.Local
    session.name = "来自:" + message.sender
    session.entryType = Session.EntryType.To_K9Email
    session.entryValue = "SYSTEM://WORKPLUS-EMAIL/"
    session.lastTimestamp = System.currentTimeMillis()
    session.lastMessageText = message.subject
    return session
}

/**
 * A newly synced mail: the mail session shows it (with unread mail when it is unread), the mail
 * screens refresh and the mail notice pops.
 */
fun handleNewEmailMessage(context: Context, message: ExposeEmailMessage) {
    val session = emailSessionOf(message)
    if (message.unRead) {
        session.addRandomUnread()
    }
    IntentUtil.setBadge(context)
    ChatSessionDataWrap.getInstance().entryEmailSession(session)
    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("action_email_refresh"))
    MessageNoticeManager.getInstance().showEmailNotification(ctxApp, session, EMAIL_SESSION_ID)
}

/** The mail list was left: the mail session shows the newest mail, with nothing unread. */
fun updateSessionAndEmpty(context: Context, message: ExposeEmailMessage?) {
    val session = message?.let { emailSessionOf(it) }
        ?: ChatSessionDataWrap.getInstance().getSession(EMAIL_SESSION_ID, null)
        ?: return
    ChatSessionDataWrap.getInstance().entryEmailSession(session)
    ChatSessionDataWrap.getInstance().emptySessionUnread(context, session)
    SessionRefreshHelper.notifyRefreshSessionAndCount()
}
