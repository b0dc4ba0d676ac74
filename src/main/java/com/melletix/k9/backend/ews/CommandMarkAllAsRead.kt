/*
 * Marks the listed messages as read on the server through ExchangeEws, always passing true as the
 * read state.
 */
package com.melletix.k9.backend.ews

import com.melletix.k9.backend.ews.api.ExchangeEws
import com.melletix.k9.mail.store.ews.EwsConfig

internal class CommandMarkAllAsRead(
    private val config: EwsConfig
) {
    fun markAllAsRead(folderServerId: String, messageServerIds: List<String>) {
        ExchangeEws.markRemoteMessagesRead(config, messageServerIds, true)
    }
}
