/*
 * Represents a MIME message tied to an Exchange item id, which is also copied into the message
 * uid, plus a remote index that defaults to -1. setRecipients keeps the header and the cached
 * address field for each recipient type in step. Equality and hashing depend only on the id and
 * the index, not on headers or body.
 */
package com.melletix.k9.backend.ews

import com.melletix.k9.mail.Address
import com.melletix.k9.mail.MessagingException
import com.melletix.k9.mail.internet.MimeMessage

public class EwsMessage(val messageServerId: String, val indexRemote: Int = -1) : MimeMessage() {

    init {
        mUid = messageServerId
    }

    fun setSize(size: Int) {
        mSize = size
    }
    @Throws(MessagingException::class)
    fun setRecipients(type: com.melletix.k9.mail.Message.RecipientType, addresses: Array<Address>?) {
        if (type == com.melletix.k9.mail.Message.RecipientType.TO) {
            // A null array and an empty array are treated alike: the header is removed and the
            // cached field is cleared, so no empty To header is written.
            if (addresses == null || addresses.isEmpty()) {
                removeHeader("To")
                mTo = null
            } else {
                setHeader("To", Address.toString(addresses))
                mTo = addresses
            }
        } else if (type == com.melletix.k9.mail.Message.RecipientType.CC) {
            if (addresses == null || addresses.isEmpty()) {
                removeHeader("CC")
                mCc = null
            } else {
                setHeader("CC", Address.toString(addresses))
                mCc = addresses
            }
        } else if (type == com.melletix.k9.mail.Message.RecipientType.BCC) {
            if (addresses == null || addresses.isEmpty()) {
                removeHeader("BCC")
                mBcc = null
            } else {
                setHeader("BCC", Address.toString(addresses))
                mBcc = addresses
            }
        } else {
            // Only TO, CC and BCC are accepted; any other type throws.
            throw MessagingException("Unrecognized recipient type.")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EwsMessage) return false

        // Two instances with the same id and the same index are equal even if their headers or
        // body differ.
        if (messageServerId != other.messageServerId) return false
        if (indexRemote != other.indexRemote) return false
        return true
    }

    override fun hashCode(): Int {
        var result = messageServerId.hashCode()
        // Combines the same two fields that equals compares, so equal messages always hash alike.
        result = 31 * result + indexRemote.hashCode()
        return result
    }

    override fun toString(): String {
        return "EwsMessage(messageServerId=$messageServerId, indexRemote=$indexRemote)"
    }
}
