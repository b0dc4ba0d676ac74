/*
 * Fetches one message's full details from the EWS server and saves it into the matching local
 * backend folder as fully downloaded.
 */
package com.melletix.k9.backend.ews

import com.melletix.k9.backend.api.BackendStorage
import com.melletix.k9.backend.ews.api.ExchangeEws
import com.melletix.k9.mail.MessageDownloadState
import com.melletix.k9.mail.store.ews.EwsConfig

internal class CommandDownloadMessage(
        private val config: EwsConfig,
        private val backendStorage: BackendStorage
) {

    fun downloadMessage(folderServerId: String, messageServerId: String) {
        // Every download goes through the full-message path; there is no partial download here.
        downloadCompleteMessage(folderServerId, messageServerId)
    }

    fun downloadCompleteMessage(folderServerId: String, messageServerId: String) {
        val msg = EwsMessage(messageServerId)
        ExchangeEws.fetchDetail(config, listOf(msg))

        val backendFolder = backendStorage.getFolder(folderServerId)
        backendFolder.saveMessage(msg, MessageDownloadState.FULL)
    }
}
