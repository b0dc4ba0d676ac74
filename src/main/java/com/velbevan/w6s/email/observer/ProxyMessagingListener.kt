/*
 * Bridges k9 messaging callbacks to the host's ExposeEmailEventListener, converting each k9
 * Account or message with transfer() before forwarding it. Only these three callbacks are
 * overridden, so every other callback keeps SimpleMessagingListener's behaviour.
 */
package com.velbevan.w6s.email.observer

import com.velbevan.w6s.email.api.observer.ExposeEmailEventListener
import com.velbevan.w6s.email.model.transfer.transfer
import com.melletix.k9.Account
import com.melletix.k9.controller.SimpleMessagingListener
import com.melletix.k9.mail.Message
import com.melletix.k9.mail.internet.MimeMessage

class ProxyMessagingListener(private val _emailEventListener: ExposeEmailEventListener) : SimpleMessagingListener() {
    val emailEventListener: ExposeEmailEventListener = _emailEventListener

    override fun synchronizeMailboxNewMessage(account: Account, folderServerId: String, message: Message) {
        // Only MimeMessage values are forwarded, and the smart cast lets transfer() be called on
        // them. Other Message kinds are ignored without notice.
        if (message !is MimeMessage) {
            return
        }
        _emailEventListener.synchronizeMailboxNewMessage(message.transfer())
    }

    override fun sendMessageSuccess(account: Account) {
        _emailEventListener.sendMessageSuccess(account.transfer())
    }

    override fun sendMessageFailed(account: Account, t: Exception) {
        // The exception is passed on as it is, without conversion.
        _emailEventListener.sendMessageFailed(account.transfer(), t)
    }

}
