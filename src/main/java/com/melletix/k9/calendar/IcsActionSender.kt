package com.melletix.k9.calendar

import com.melletix.k9.mail.Body
import com.melletix.k9.mail.Message
import com.melletix.k9.mail.Multipart

// Returns the multipart that directly holds a text/calendar part, searching nested multiparts depth-first
private fun findMultipartHavingIcs(body: Body): Multipart? {
    if (body is Multipart) {
        body.modifiableBodyParts?.forEach {
            // Compared ignoring case, since MIME types are case-insensitive; the first match in
            // part order wins.
            if ("text/calendar".equals(it.mimeType, true))
                return body
            else {
                val subBody = it.body
                // Parts with no body are skipped rather than searched.
                if (subBody != null) {
                    val innerResult = findMultipartHavingIcs(subBody)
                    if (innerResult != null)
                        return innerResult
                }
            }
        }
    }
    return null
}

private fun findMultipartHavingIcs(message: Message): Multipart? {
    return findMultipartHavingIcs(message.body)
}
