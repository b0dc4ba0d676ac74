/*
 * Groups events for three kinds of work, each tied to an account. Mailbox sync of a folder, named
 * by its server id, reports a start, each new message, a finish, and a failure with a text reason.
 * Sending reports success, or failure with the exception. Loading an attachment of a given message
 * part reports a finish, or failure with a reason. SimpleMessagingListener gives every callback an
 * empty body, so a listener can extend it and override only the events it handles.
 */
package com.melletix.k9.controller

import com.melletix.k9.Account
import com.melletix.k9.mail.Message
import com.melletix.k9.mail.Part

/**
 * Callbacks of MessagingController: folder sync, sending and attachment loading.
 */
interface MessagingListener {
    fun synchronizeMailboxStarted(account: Account, folderServerId: String)

    fun synchronizeMailboxNewMessage(account: Account, folderServerId: String, message: Message)

    fun synchronizeMailboxFinished(account: Account, folderServerId: String)

    /**
     * Unlike sendMessageFailed, a sync failure carries a message string rather than the exception
     * itself.
     */
    fun synchronizeMailboxFailed(account: Account, folderServerId: String, message: String)

    fun sendMessageSuccess(account: Account)

    fun sendMessageFailed(account: Account, t: Exception)

    fun loadAttachmentFinished(account: Account, message: Message, part: Part)

    fun loadAttachmentFailed(account: Account, message: Message, part: Part, reason: String)
}

/** A listener that ignores every callback; subclasses override those they need. */
abstract class SimpleMessagingListener : MessagingListener {
    override fun synchronizeMailboxStarted(account: Account, folderServerId: String) {}

    override fun synchronizeMailboxNewMessage(account: Account, folderServerId: String, message: Message) {}

    override fun synchronizeMailboxFinished(account: Account, folderServerId: String) {}

    override fun synchronizeMailboxFailed(account: Account, folderServerId: String, message: String) {}

    override fun sendMessageSuccess(account: Account) {}

    override fun sendMessageFailed(account: Account, t: Exception) {}

    override fun loadAttachmentFinished(account: Account, message: Message, part: Part) {}

    override fun loadAttachmentFailed(account: Account, message: Message, part: Part, reason: String) {}
}
