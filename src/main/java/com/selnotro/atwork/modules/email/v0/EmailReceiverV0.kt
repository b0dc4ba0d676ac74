/*
 * Keeps the single email session in the chat list in step with email events that arrive by
 * broadcast. The installed receiver handles two actions, and both require a logged-in user. A new
 * EmailMessage from another app goes through receiveEmailMessage and an asynchronous K9 account
 * lookup before the session is rebuilt. The clear-unread action empties that session's unread
 * count. Every path addresses the session by the identifier workplus_email_id.
 */
package com.selnotro.atwork.modules.email.v0

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velbevan.db.service.repository.SessionRepository
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.email.EmailMessage
import com.selnotro.atwork.infrastructure.model.email.K9Account
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.manager.MessageNoticeManager
import com.selnotro.atwork.modules.chat.dao.K9DaoService
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.util.SessionRefreshHelper
import com.selnotro.atwork.utils.IntentUtil
import com.w6s.base.BasicApplication
import com.w6s.ctxApp

/**
 * Each registerEmailBroadcast call overwrites this reference.
 */
private var emailBroadcastReceiver: BroadcastReceiver? = null

fun registerEmailBroadcast(context: Context) {

    val emailMessageFilter = IntentFilter()
    emailMessageFilter.addAction(EmailMessage::class.java.name)
    emailMessageFilter.addAction(BasicApplication.ACTION_CLEAR_EMAIL_UNREAD)

    emailBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (EmailMessage::class.java.name == action) {
                val appId = intent.getStringExtra("APP_ID")

                // ignore broadcasts sent by this app itself
                if (AtworkConfig.APP_ID == appId) {
                    return
                }
                if (!LoginUserInfo.getInstance().isLogin(context)) {
                    return
                }

                // A missing payload ends handling.
                val emailMessage = intent.getSerializableExtra(EmailMessage::class.java.name) as EmailMessage? ?: return

                receiveEmailMessage(context, emailMessage)
                return

            }

            // This action is matched case-insensitively, unlike the exact match used for
            // EmailMessage above.
            if (BasicApplication.ACTION_CLEAR_EMAIL_UNREAD.equals(action, ignoreCase = true)) {
                if (!LoginUserInfo.getInstance().isLogin(context)) {
                    return
                }
                // If there is no email session yet, there is no unread count to clear.
                val session = ChatSessionDataWrap.getInstance().getSession("workplus_email_id", null) ?: return

                ChatSessionDataWrap.getInstance()
                        .emptySessionUnread(context, session)
                SessionRefreshHelper.notifyRefreshSessionAndCount()

            }

        }
    }


    // The receiver is registered with the context rather than as a local broadcast, so broadcasts
    // from other apps reach it. That is why the APP_ID check above is needed.
    context.registerReceiver(emailBroadcastReceiver, emailMessageFilter)
}

fun receiveEmailMessage(context: Context, message: EmailMessage?) {

    if (message == null) {
        return
    }
    updateEmailSession(context, message)


}


private fun updateEmailSession(context: Context, emailMsg: EmailMessage) {
    // The lookup reports back through a listener. An unknown account, a logout that happens
    // meanwhile, or a failed lookup leaves the session untouched.
    K9DaoService.getInstance().getK9AccountByAccountUUID(emailMsg.accountUUID, object : K9DaoService.onK9AccountListener {
        override fun onK9AccountSuccess(k9Account: K9Account?) {
            if (k9Account == null || !LoginUserInfo.getInstance().isLogin(ctxApp)) {
                return
            }

            // Reuses the stored session with the K9 email entry type, if one exists.
            val session = SessionRepository.getInstance().queryEmailSessionByEntryTye(Session.EntryType.To_K9Email)

            doUpdateEmailSession(context, emailMsg, session)

        }

        override fun onK9AccountFail() {

        }
    })


}

private fun doUpdateEmailSession(context: Context, message: EmailMessage, session: Session?) {
    var session = session
    // If no session is stored yet, a fresh one is created and filled in below, so both cases end
    // with the same fields.
    if (null == session) {

        session = Session()
    }

    session.identifier = "workplus_email_id"
    session.type = SessionType.Local
    session.name = "来自:" + message.accountFrom
    session.entryType = Session.EntryType.To_K9Email
    session.entryValue = "SYSTEM://WORKPLUS-EMAIL/" + message.messageID
    session.lastTimestamp = System.currentTimeMillis()

    session.addRandomUnread()
    session.lastMessageText = message.emailSubject.toString()


    IntentUtil.setBadge(context)


    ChatSessionDataWrap.getInstance()
            .entryEmailSession(session)

    // When the email screen is already open, the refresh broadcast and the notification are
    // skipped. The session update above still happens.
    if (message.sessionOpen) {
        return
    }

    // This local broadcast reaches only receivers inside this app's process.
    val intent = Intent("action_email_refresh")
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

    //消息通知
    MessageNoticeManager.getInstance()
            .showEmailNotification(ctxApp, session, message.accountUUID)

}
