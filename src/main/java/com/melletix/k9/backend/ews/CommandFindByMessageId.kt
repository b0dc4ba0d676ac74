/*
 * Looks up a message's server uid from its message id through ExchangeEws and returns the nullable
 * result as is.
 */
package com.melletix.k9.backend.ews

import com.melletix.k9.backend.ews.api.ExchangeEws
import com.melletix.k9.mail.store.ews.EwsConfig

internal class CommandFindByMessageId(
    private val config: EwsConfig
) {
    fun findByMessageId(folderServerId: String, messageId: String): String? {
        return ExchangeEws.findMessageUid(config, messageId)
    }
}
