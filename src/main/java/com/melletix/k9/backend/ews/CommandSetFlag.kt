/*
 * Maps a flag change onto EWS calls: SEEN marks messages read or unread according to isRead,
 * DELETED removes them on the server, and any other flag does nothing.
 */
package com.melletix.k9.backend.ews

import com.melletix.k9.backend.ews.api.ExchangeEws
import com.melletix.k9.mail.Flag
import com.melletix.k9.mail.store.ews.EwsConfig

internal class CommandSetFlag(
    private val config: EwsConfig
) {

    fun setFlag(folderServerId: String, messageServerIds: List<String>, flag: Flag, isRead: Boolean) {
        if (Flag.SEEN == flag) {
            ExchangeEws.markRemoteMessagesRead(config, messageServerIds, isRead)
        } else if (Flag.DELETED == flag) {
            ExchangeEws.deleteRemoteMessages(config, messageServerIds)
        }
    }
}
