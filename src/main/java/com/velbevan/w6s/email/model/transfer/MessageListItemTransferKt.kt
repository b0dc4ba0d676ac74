/*
 * Summarizes a message list row as an exposed email message. A missing subject or display address
 * is replaced with an empty string, and unread is the inverse of isRead.
 */
package com.velbevan.w6s.email.model.transfer

import com.velbevan.w6s.email.api.model.ExposeEmailMessage
import com.melletix.k9.ui.messagelist.MessageListItem

fun MessageListItem.transfer(): ExposeEmailMessage {
    return ExposeEmailMessage(
        uid = this.messageUid,
        subject = this.subject ?: "",
        sender = this.displayAddress?.toString() ?: "",
        sentDate = this.messageDate,
        unRead = !this.isRead
    )
}
