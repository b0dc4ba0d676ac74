/*
 * Uploads a message into a server folder through ExchangeEws and returns the string that call
 * gives back.
 */
package com.melletix.k9.backend.ews

import com.melletix.k9.backend.ews.api.ExchangeEws
import com.melletix.k9.mail.Message
import com.melletix.k9.mail.store.ews.EwsConfig

class CommandUploadMessage(private val config: EwsConfig) {

  fun upload(
    folderServerId: String,
    message: Message
  ): String = ExchangeEws.uploadMessage(config, folderServerId, message)
}
