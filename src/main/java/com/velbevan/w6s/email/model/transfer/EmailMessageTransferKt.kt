/*
 * Summarizes a library MIME message as an exposed email message. Address.toString joins the sender
 * addresses into one string, and the sent date is reduced to its time value. The message counts as
 * unread when its SEEN flag is not set.
 */
package com.velbevan.w6s.email.model.transfer

import com.velbevan.w6s.email.api.model.ExposeEmailMessage
import com.melletix.k9.mail.Address
import com.melletix.k9.mail.Flag
import com.melletix.k9.mail.internet.MimeMessage

fun MimeMessage.transfer(): ExposeEmailMessage {
    // The subject and sent date are read without null checks or defaults.
    return ExposeEmailMessage(
        uid = this.uid,
        subject = this.subject,
        sender = Address.toString(this.from),
        sentDate = this.sentDate.time,
        unRead = !this.isSet(Flag.SEEN)
    )
}
