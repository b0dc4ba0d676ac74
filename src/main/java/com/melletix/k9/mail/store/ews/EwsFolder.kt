/*
 * Top-level functions that carry out mail actions on an Exchange server through the EWS Java API:
 * finding, paging and fetching messages, setting read flags, deleting, copying and moving items,
 * reading folder counts and the folder tree, and answering meeting requests. Server work runs
 * inside a block passed to buildExchangeService with the given EwsConfig, and most functions
 * return that block's result. Requests narrow the returned fields with a PropertySet so only the
 * needed properties come back. The four fetch and id-listing functions wrap their work in
 * measureTimedValue, log the elapsed time through Timber and return the timed value unchanged.
 */
package com.melletix.k9.mail.store.ews

import com.melletix.k9.logging.Timber
import kotlin.time.ExperimentalTime
import kotlin.time.measureTimedValue
import microsoft.exchange.webservices.data.core.PropertySet
import microsoft.exchange.webservices.data.core.enumeration.property.BasePropertySet
import microsoft.exchange.webservices.data.core.enumeration.property.WellKnownFolderName
import microsoft.exchange.webservices.data.core.enumeration.search.FolderTraversal
import microsoft.exchange.webservices.data.core.enumeration.service.ConflictResolutionMode
import microsoft.exchange.webservices.data.core.enumeration.service.DeleteMode
import microsoft.exchange.webservices.data.core.enumeration.service.SendCancellationsMode
import microsoft.exchange.webservices.data.core.enumeration.service.calendar.AffectedTaskOccurrence
import microsoft.exchange.webservices.data.core.service.folder.Folder
import microsoft.exchange.webservices.data.core.service.item.EmailMessage
import microsoft.exchange.webservices.data.core.service.item.Item
import microsoft.exchange.webservices.data.core.service.item.MeetingRequest
import microsoft.exchange.webservices.data.core.service.schema.EmailMessageSchema
import microsoft.exchange.webservices.data.core.service.schema.FolderSchema
import microsoft.exchange.webservices.data.core.service.schema.ItemSchema
import microsoft.exchange.webservices.data.property.complex.FolderId
import microsoft.exchange.webservices.data.property.complex.ItemId
import microsoft.exchange.webservices.data.search.FolderView
import microsoft.exchange.webservices.data.search.ItemView
import microsoft.exchange.webservices.data.search.filter.SearchFilter

/**
 * Searches only the Sent Items folder for a message whose Internet Message-ID equals messageId and
 * returns its EWS unique id, or null when nothing matches; ItemView(1) caps the result at one
 * item, so with duplicate Message-IDs only the first returned match is used.
 */
internal fun ewsFindMessageUid(config: EwsConfig, messageId: String): String? {
    return buildExchangeService(config) { exchangeService ->
        val findSentMessages = ItemView(1)
        // IdOnly keeps the response down to item ids, which is all this lookup returns.
        findSentMessages.propertySet = PropertySet(BasePropertySet.IdOnly)
        val searchByMessageIdFilter = SearchFilter.IsEqualTo(EmailMessageSchema.InternetMessageId, messageId)
        val items = exchangeService.findItems(WellKnownFolderName.SentItems, searchByMessageIdFilter, findSentMessages).items

        items.getOrNull(0)?.id?.uniqueId.also {
            Timber.v("[email][ews] findMessageUid from messageId -> $messageId  and result id -> $it")
        }
    }
}

/**
 * HardDelete removes the items permanently rather than moving them to Deleted Items, SendToNone
 * sends no cancellation notices for meeting items, and AllOccurrences covers every occurrence of
 * recurring tasks; all ids go out in one deleteItems call.
 */
internal fun ewsDeleteRemoteMessages(config: EwsConfig, messageUids: List<String>) {
    buildExchangeService(config) { exchangeService ->
        exchangeService.deleteItems(
            messageUids.map { ItemId(it) },
            DeleteMode.HardDelete,
            SendCancellationsMode.SendToNone,
            AffectedTaskOccurrence.AllOccurrences
        )
    }
}

/**
 * An empty list does not have size 1, so it takes the batch path.
 */
internal fun ewsMarkRemoteMessagesReadOrUnread(
    config: EwsConfig,
    messageUids: List<String>,
    markAsRead: Boolean
) {
    // A single item is updated directly; several items go through a batch update.
    if (1 == messageUids.size) {
        ewsMarkRemoteMessagesReadOrUnreadUsingUpdate(config, messageUids, markAsRead)
    } else {
        ewsMarkRemoteMessagesReadOrUnreadUsingBatchUpdates(config, messageUids, markAsRead)
    }
}

/**
 * Binds each message with its default properties and saves the read flag, one bind and one update
 * per id; AlwaysOverwrite makes this flag win over any concurrent change on the server.
 */
private fun ewsMarkRemoteMessagesReadOrUnreadUsingUpdate(
    config: EwsConfig,
    messageUids: List<String>,
    markAsRead: Boolean
) {
    buildExchangeService(config) { exchangeService ->
        messageUids.map { ItemId(it) }
            .forEach {
                val message = EmailMessage.bind(exchangeService, it)
                message.isRead = markAsRead
                message.update(ConflictResolutionMode.AlwaysOverwrite)
            }
    }
}

/**
 * Binds all ids in one call with only their ids, sets the read flag on each EmailMessage and sends
 * every change in a single updateItems call; items that bind as another Item type are dropped by
 * filterIsInstance and stay unchanged.
 */
internal fun ewsMarkRemoteMessagesReadOrUnreadUsingBatchUpdates(
    config: EwsConfig,
    messageUids: List<String>,
    markAsRead: Boolean
) {
    buildExchangeService(config) { exchangeService ->
        exchangeService.bindToItems(
            messageUids.map { ItemId(it) }, PropertySet.IdOnly
        ).map { it.item }.filterIsInstance<EmailMessage>()
            .onEach { it.isRead = markAsRead }
            .let {
                exchangeService.updateItems(
                    it, null,
                    ConflictResolutionMode.AlwaysOverwrite,
                    null, null
                )
            }
    }
}

/**
 * Returns one page of a folder's items: ItemView(pageSize, offset) starts offset items into the
 * folder, so pageSize 50 and offset 100 asks for items 100 to 149. Items that are not EmailMessage
 * are dropped, so the list can be shorter than pageSize.
 */
@OptIn(ExperimentalTime::class)
internal fun ewsFetchEnvelopInScope(
    config: EwsConfig,
    folderServiceId: String,
    pageSize: Int,
    offset: Int
): List<EmailMessage> = measureTimedValue {
    buildExchangeService(config) { exchangeService ->
        val view = ItemView(pageSize, offset)
        exchangeService.findItems(FolderId(folderServiceId), view).items.filterIsInstance<EmailMessage>()
            .also {
                Timber.v("[email][ews] fetchEnvelopInScope result ${it.size} ")
            }
    }
}.also {
    Timber.v("[email][ews] ewsFetchEnvelopInScope duration: ${it.duration}")
}.value

/**
 * Loads one message with only its MIME content requested, so the result carries the raw message
 * for full parsing rather than separate properties.
 */
@OptIn(ExperimentalTime::class)
internal fun ewsFetchFullEmailWithMimeContent(config: EwsConfig, messageId: String): EmailMessage =
    measureTimedValue {
        buildExchangeService(config) { exchangeService ->
            val propertySet = PropertySet(ItemSchema.MimeContent)
            EmailMessage.bind(exchangeService, ItemId(messageId), propertySet)
        }
    }.also {
        Timber.v("[email][ews] ewsFetchFullEmail duration: ${it.duration}")
    }.value

/**
 * Logs the number of ids, delegates to doEwsGetRemoteEwsMessagesIdAndFlag, then logs the duration;
 * the list passes through unchanged.
 */
@OptIn(ExperimentalTime::class)
internal fun ewsGetRemoteEwsMessagesIdAndFlag(
    config: EwsConfig,
    messageUids: List<String>
): List<EmailMessage> {
    Timber.v("[email][ews] ewsGetRemoteEwsMessagesIdAndFlag messageUids size: ${messageUids.size}")
    return measureTimedValue {
        doEwsGetRemoteEwsMessagesIdAndFlag(messageUids, config)
    }.also {
        Timber.v("[email][ews] ewsGetRemoteEwsMessagesIdAndFlag duration: ${it.duration}")
    }.value
}

/**
 * Lists one page of a folder as ids only, keeps the items for which isMessage() is true and
 * reverses the page, so a page found as [a, b, c] is returned as [c, b, a].
 */
@OptIn(ExperimentalTime::class)
internal fun ewsGetRemoteEwsMessagesIdOnly(
    config: EwsConfig,
    folderServiceId: String,
    pageSize: Int,
    offset: Int
): List<Item> {
    Timber.v("[email][ews] ewsGetRemoteEwsMessagesIdOnly start folderServiceId: $folderServiceId pageSize:$pageSize  offset: $offset")
    return measureTimedValue {
        buildExchangeService(config) { exchangeService ->
            val propertySet = PropertySet(BasePropertySet.IdOnly)
            val view = ItemView(pageSize, offset).also { it.propertySet = propertySet }
            exchangeService.findItems(FolderId(folderServiceId), view).filter { it.isMessage() }.reversed()
        }
    }.also {
        Timber.v("[email][ews] ewsGetRemoteEwsMessagesIdOnly duration: ${it.duration}")
    }.value
}

/**
 * Requests only the folder id plus UnreadCount and reads that count from the bound well-known
 * folder.
 */
internal fun ewsGetMessageUnreadCount(config: EwsConfig, wellKnownFolderName: WellKnownFolderName): Int {
    return buildExchangeService(config) { exchangeService ->
        val propertySet = PropertySet(BasePropertySet.IdOnly).also {
            it.add(FolderSchema.UnreadCount)
        }
        exchangeService.bindToFolder(FolderId(wellKnownFolderName), propertySet).unreadCount
    }
}

/**
 * Returns the folder tree below the message folder root, narrowed to the folders for which
 * isStandardFolder() is true.
 */
internal fun ewsGetRemoteFolders(config: EwsConfig): List<Folder> {
    return buildExchangeService(config) { exchangeService ->
        val folderView = FolderView(Int.MAX_VALUE)
        val propertySet = PropertySet(BasePropertySet.IdOnly)
        propertySet.add(FolderSchema.DisplayName)
        propertySet.add(FolderSchema.ChildFolderCount)
        folderView.propertySet = propertySet
        // Deep traversal includes nested subfolders at every level, not only the root's direct
        // children.
        folderView.traversal = FolderTraversal.Deep
        val items = exchangeService.findFolders(WellKnownFolderName.MsgFolderRoot, folderView)
        // Logs every folder found, before filtering, with its display name and folder name.
        items.forEach {
            val displayName = it.displayName
            val name = it.id.folderName
            Timber.v("[email][ews] getRemoteFolders item-> $it   name-> $displayName   type-> $name" )
        }
        items.filter { it.isStandardFolder() }.also {
            Timber.v("[email][ews] getRemoteFolders -> $it")
        }
    }
}

/**
 * Same pattern as the unread count, but reads TotalCount from a folder given by its service id.
 */
internal fun ewsGetMessageCount(config: EwsConfig, folderServiceId: String): Int {
    return buildExchangeService(config) { exchangeService ->
        val propertySet = PropertySet(BasePropertySet.IdOnly).also {
            it.add(FolderSchema.TotalCount)
        }
        exchangeService.bindToFolder(FolderId(folderServiceId), propertySet).totalCount
    }
}

/**
 * Copies all listed items into the target folder in one copyItems call.
 */
internal fun ewsCopyRemoteMessages(
    config: EwsConfig,
    folderServiceId: String,
    messageUids: List<String>
): Map<String, String>? {
    buildExchangeService(config) { exchangeService ->
        exchangeService.copyItems(messageUids.map { ItemId(it) }, FolderId(folderServiceId))
    }
    return null
}

/**
 * Moves all listed items into the target folder in one moveItems call.
 */
internal fun ewsMoveRemoteMessages(
    config: EwsConfig,
    folderServiceId: String,
    messageUids: List<String>
): Map<String, String>? {
    buildExchangeService(config) { exchangeService ->
        exchangeService.moveItems(messageUids.map { ItemId(it) }, FolderId(folderServiceId))
    }
    return null
}

private fun doEwsGetRemoteEwsMessagesIdAndFlag(
    messageUids: List<String>,
    config: EwsConfig
): List<EmailMessage> {
    // Returns early so no service is built and no request is sent when there are no ids to bind.
    if (messageUids.isEmpty()) {
        return emptyList()
    }

    // Binds all ids in one request, loading only each item's id and IsRead flag; items that do not
    // bind as EmailMessage are left out of the result.
    return buildExchangeService(config) { exchangeService ->
        exchangeService.bindToItems(
            messageUids.map { ItemId(it) },
            PropertySet(BasePropertySet.IdOnly, EmailMessageSchema.IsRead)
        ).map { it.item }.filterIsInstance<EmailMessage>()
    }
}

/**
 * Binds the meeting request with its first-class properties and accepts it; the true argument asks
 * for a response to be sent to the organizer.
 */
internal fun ewsAcceptMeetingRequest(config: EwsConfig, messageUid: String) {
    buildExchangeService(config) { exchangeService ->
        MeetingRequest.bind(
            exchangeService,
            ItemId(messageUid),
            PropertySet(BasePropertySet.FirstClassProperties)
        ).accept(true)
    }
}

/**
 * Same steps as accepting, but answers tentatively, again sending a response.
 */
internal fun ewsAcceptTentativelyMeetingRequest(config: EwsConfig, messageUid: String) {
    buildExchangeService(config) { exchangeService ->
        MeetingRequest.bind(
            exchangeService,
            ItemId(messageUid),
            PropertySet(BasePropertySet.FirstClassProperties)
        ).acceptTentatively(true)
    }
}

/**
 * Same steps as accepting, but declines the request, again sending a response.
 */
internal fun ewsDeclineMeetingRequest(config: EwsConfig, messageUid: String) {
    buildExchangeService(config) { exchangeService ->
        MeetingRequest.bind(
            exchangeService,
            ItemId(messageUid),
            PropertySet(BasePropertySet.FirstClassProperties)
        ).decline(true)
    }
}
