/*
 * Converts between the app's mail model and the EWS Java API. It builds an EwsConfig from
 * ServerSettings extras, copies envelope data and flags from a fetched EmailMessage into a local
 * EwsMessage, maps Exchange folders to FolderInfo, and wraps a local Message as MIME in a new
 * EmailMessage. A folder's type comes from its well-known name through toFolderType, and from its
 * display name only when the folder id has no well-known name.
 */
package com.melletix.k9.backend.ews.api

import com.melletix.k9.backend.api.FolderInfo
import com.melletix.k9.backend.ews.EwsMessage
import com.melletix.k9.mail.Address
import com.melletix.k9.mail.Flag
import com.melletix.k9.mail.FolderType
import com.melletix.k9.mail.Message
import com.melletix.k9.mail.ServerSettings
import com.melletix.k9.mail.store.ews.EwsConfig
import java.io.ByteArrayOutputStream
import microsoft.exchange.webservices.data.core.ExchangeService
import microsoft.exchange.webservices.data.core.enumeration.property.WellKnownFolderName
import microsoft.exchange.webservices.data.core.service.folder.Folder
import microsoft.exchange.webservices.data.core.service.item.EmailMessage
import microsoft.exchange.webservices.data.property.complex.MimeContent
import timber.log.Timber

internal fun toEwsConfig(serverSettings: ServerSettings): EwsConfig {
    val password = requireNotNull(serverSettings.password)
    // Each extra must be present and must be a String: a missing key fails requireNotNull, and a
    // value of another type fails the cast.
    val email = requireNotNull(serverSettings.extra["email"]) as String
    val serverUrl = requireNotNull(serverSettings.extra["serverUrl"]) as String
    val deviceId = requireNotNull(serverSettings.extra["deviceId"]) as String
    val source = requireNotNull(serverSettings.extra["source"]) as String
    val account = requireNotNull(serverSettings.extra["account"]) as String
    val config = EwsConfig(
        username = serverSettings.username,
        _password = password,
        email = email,
        url = serverUrl,
        deviceId = deviceId,
        httpHeaders = hashMapOf(
            "source" to source,
            "account" to account,
            "X-AnchorMailbox" to email
        )
    )
    Timber.d("[email] toEwsConfig EwsConfig: $config")
    return config
}

internal fun assembleEwsMessageEnvelope(exchangeRemoteMessage: EmailMessage, ewsMessage: EwsMessage) {
    ewsMessage.setFlag(Flag.SEEN, exchangeRemoteMessage.isRead)
    ewsMessage.setFlag(Flag.DRAFT, exchangeRemoteMessage.isDraft)
    ewsMessage.setSize(exchangeRemoteMessage.size)
    ewsMessage.setInternalSentDate(exchangeRemoteMessage.dateTimeSent)
    exchangeRemoteMessage.from?.let {
        // A sender with no address falls back to its display name as the address, so the From
        // field is still set.
        ewsMessage.setFrom(Address(it.address ?: it.name, it.name))
    }
    exchangeRemoteMessage.references?.let {
        ewsMessage.setReferences(it)
    }
    // Recipients keep only their address, not their name, unlike the sender.
    ewsMessage.setRecipients(
        Message.RecipientType.TO,
        exchangeRemoteMessage.toRecipients.map { Address(it.address) }.toTypedArray()
    )
    ewsMessage.setRecipients(
        Message.RecipientType.CC,
        exchangeRemoteMessage.ccRecipients.map { Address(it.address) }.toTypedArray()
    )
    ewsMessage.setRecipients(
        Message.RecipientType.BCC,
        exchangeRemoteMessage.bccRecipients.map { Address(it.address) }.toTypedArray()
    )
    // A null subject is replaced with a fixed placeholder, so the subject is always set.
    ewsMessage.setSubject(exchangeRemoteMessage.subject ?: "无主题")
}

internal fun toFolderInfo(folder: Folder) =
    FolderInfo(
        folder.id.uniqueId,
        folder.displayName,
        folder.id.folderName?.toFolderType() ?: toFolderTypeTypeFallback(folder.displayName)
    )

/**
 * Returns REGULAR when no display name matches.
 */
internal fun toFolderTypeTypeFallback(name: String) = toFolderTypeTypeFallbackOrNull(name) ?: FolderType.REGULAR

// TODO: 支持配置
internal fun toFolderTypeTypeFallbackOrNull(name: String): FolderType? = when {
    "收件箱" == name || "inbox".equals(name, true) -> FolderType.INBOX
    "草稿" == name || "drafts".equals(name, true) -> FolderType.DRAFTS
    // This is a substring test, so longer names that contain the text also match. The English
    // names must match whole, ignoring case.
    name.contains("已发送") || "sent items".equals(name, true) -> FolderType.SENT
    name.contains("已删除") -> FolderType.TRASH
    else -> null
}

/**
 * Any well-known folder not listed here becomes REGULAR.
 */
internal fun toFolderType(wellKnownFolderName: WellKnownFolderName) = when (wellKnownFolderName) {
    WellKnownFolderName.Inbox -> FolderType.INBOX
    WellKnownFolderName.Outbox -> FolderType.OUTBOX
    WellKnownFolderName.SentItems -> FolderType.SENT
    WellKnownFolderName.Drafts -> FolderType.DRAFTS
    WellKnownFolderName.DeletedItems -> FolderType.TRASH
    WellKnownFolderName.JunkEmail -> FolderType.SPAM
    else -> FolderType.REGULAR
}

/**
 * Serializes the whole message into memory and attaches it as the MIME content, labeled utf-8. The
 * returned item is built locally and is not saved or sent here.
 */
internal fun toExchangeRemoteMessage(service: ExchangeService, ewsMessage: Message): EmailMessage {
    val byteArrayOutputStream = ByteArrayOutputStream()
    ewsMessage.writeTo(byteArrayOutputStream)
    return EmailMessage(service).apply {
        mimeContent = MimeContent("utf-8", byteArrayOutputStream.toByteArray())
    }
}
