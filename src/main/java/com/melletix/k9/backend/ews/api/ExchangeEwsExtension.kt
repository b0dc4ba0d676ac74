/*
 * Adds extension-style entry points for the converters. Each one passes its receiver as the first
 * argument to the top-level function with the same name.
 */
package com.melletix.k9.backend.ews.api

import com.melletix.k9.backend.ews.EwsMessage
import com.melletix.k9.mail.Message
import com.melletix.k9.mail.ServerSettings
import microsoft.exchange.webservices.data.core.ExchangeService
import microsoft.exchange.webservices.data.core.enumeration.property.WellKnownFolderName
import microsoft.exchange.webservices.data.core.service.folder.Folder
import microsoft.exchange.webservices.data.core.service.item.EmailMessage

internal fun ServerSettings.toEwsConfig() = toEwsConfig(this)

internal fun EmailMessage.assembleEwsMessageEnvelope(ewsMessage: EwsMessage) =
    assembleEwsMessageEnvelope(this, ewsMessage)

/**
 * Public, unlike the other adapters, so code outside this module can call it.
 */
fun Message.toExchangeRemoteMessage(service: ExchangeService):
    EmailMessage {
    // The full package path picks the top-level two-argument converter by name.
    return com.melletix.k9.backend.ews.api.toExchangeRemoteMessage(service, this)
}

internal fun Folder.toFolderInfo() = com.melletix.k9.backend.ews.api.toFolderInfo(this)

internal fun WellKnownFolderName.toFolderType() = com.melletix.k9.backend.ews.api.toFolderType(this)
