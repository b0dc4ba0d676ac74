/*
 * Sends an outgoing mail message through ExchangeEws, using the EWS configuration this command was
 * built with.
 */
package com.melletix.k9.backend.ews

import com.melletix.k9.backend.ews.api.ExchangeEws
import com.melletix.k9.mail.Message
import com.melletix.k9.mail.store.ews.EwsConfig

internal class CommandSendMessage(
        private val config: EwsConfig
) {

    fun send(message: Message) {
        return ExchangeEws.sendMessage(config, message)
    }

}
