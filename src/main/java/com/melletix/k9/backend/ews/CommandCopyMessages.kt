/*
 * Copies messages on the server into a target folder through ExchangeEws and returns its nullable
 * map result unchanged.
 */
package com.melletix.k9.backend.ews

import com.melletix.k9.backend.ews.api.ExchangeEws
import com.melletix.k9.mail.store.ews.EwsConfig

internal class CommandCopyMessages(
    private val config: EwsConfig
) {

    fun copyMessages(targetFolderServerId: String, messageUids: List<String>): Map<String, String>? {
        return ExchangeEws.copyRemoteMessages(config, targetFolderServerId, messageUids)
    }
}
