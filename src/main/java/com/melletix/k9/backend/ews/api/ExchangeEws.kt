/*
 * Adapts mail-backend requests into calls on the EWS helper functions, each taking the account's
 * EwsConfig. It covers sending, uploading, folder listing, auth checks, paged message listing,
 * flag and envelope fetching, full MIME download, and bulk read, delete, copy and move operations.
 * A sync is expected to list message ids for a window first, since the later flag, envelope and
 * detail steps read the server ids and remote indexes that listing sets. The object holds no state
 * of its own.
 */
package com.melletix.k9.backend.ews.api

import com.melletix.k9.backend.api.FolderInfo
import com.melletix.k9.backend.ews.EwsMessage
import com.melletix.k9.mail.Flag
import com.melletix.k9.mail.Message
import com.melletix.k9.mail.MessageRetrievalListener
import com.melletix.k9.mail.calendar.IcsAction
import com.melletix.k9.mail.store.ews.EwsConfig
import com.melletix.k9.mail.store.ews.ewsAcceptMeetingRequest
import com.melletix.k9.mail.store.ews.ewsAcceptTentativelyMeetingRequest
import com.melletix.k9.mail.store.ews.ewsCopyRemoteMessages
import com.melletix.k9.mail.store.ews.ewsDeclineMeetingRequest
import com.melletix.k9.mail.store.ews.ewsDeleteRemoteMessages
import com.melletix.k9.mail.store.ews.ewsFetchEnvelopInScope
import com.melletix.k9.mail.store.ews.ewsFetchFullEmailWithMimeContent
import com.melletix.k9.mail.store.ews.ewsFindMessageUid
import com.melletix.k9.mail.store.ews.ewsGetMessageCount
import com.melletix.k9.mail.store.ews.ewsGetMessageUnreadCount
import com.melletix.k9.mail.store.ews.ewsGetRemoteEwsMessagesIdAndFlag
import com.melletix.k9.mail.store.ews.ewsGetRemoteEwsMessagesIdOnly
import com.melletix.k9.mail.store.ews.ewsGetRemoteFolders
import com.melletix.k9.mail.store.ews.ewsMarkRemoteMessagesReadOrUnread
import com.melletix.k9.mail.store.ews.ewsMoveRemoteMessages
import com.melletix.k9.mail.store.ews.buildExchangeService

import java.io.ByteArrayInputStream
import java.util.Date

import microsoft.exchange.webservices.data.core.enumeration.property.WellKnownFolderName
import microsoft.exchange.webservices.data.property.complex.FolderId

import timber.log.Timber

object ExchangeEws {

    /**
     *  send ews message
     */
    internal fun sendMessage(config: EwsConfig, message: Message) {
        // A fresh Exchange service is built from the config on every call, so nothing is reused
        // between sends.
        val remoteEmailMessage = message.toExchangeRemoteMessage(buildExchangeService(config))
        remoteEmailMessage.send()
        Timber.v("[email][ews] sendMessage successfully and message messageId -> ${message.messageId}")
    }

    /**
     *  upload message
     *  saves the message to the folder, then looks up and returns the uid the server assigned to it
     */
    internal fun uploadMessage(config: EwsConfig, folderServerId: String, message: Message): String {
        val remoteEmailMessage = message.toExchangeRemoteMessage(buildExchangeService(config))
        Timber.v("[email][ews] uploadMessage message uid ${message.uid}  message messageId ${message.messageId}")
        remoteEmailMessage.save(FolderId(folderServerId))
        // checkNotNull throws IllegalStateException when the lookup by messageId returns null, so
        // a caller gets an exception rather than a null uid.
        return checkNotNull(ewsFindMessageUid(config, message.messageId)) { "uploaded message not found by its messageId" }
    }
    /**
     *  get remote folders
     *  incoming is a collection of ews folders and iterates to return a list of folderInfo
     */
    internal fun getRemoteFolderInfos(config: EwsConfig): List<FolderInfo> {
        // Each remote folder is converted one to one, keeping the server's order.
        return ewsGetRemoteFolders(config).map { it.toFolderInfo() }
    }

    /**
     * check authentication
     * obtain unread message counts through inbox to verify that user and password are correct
     */
    internal fun checkAuth(config: EwsConfig) = ewsGetMessageUnreadCount(config, WellKnownFolderName.Inbox)

    /**
     * get required messages
     * the page covers start..end, and the offset is messageCount - end, clamped at 0
     */
    internal fun getRemoteEwsMessagesIdOnly(
        config: EwsConfig,
        folderServiceId: String,
        messageCount: Int,
        start: Int,
        end: Int,
    ): List<EwsMessage> {
        Timber.v("[email][ews] getRemoteEwsMessagesIdOnly start messageCount -> $messageCount   start -> $start  end -> $end")
        // The two messageCount - end terms cancel, so the page size is end - start + 1; for
        // messageCount 100, start 1 and end 25 this gives 25.
        val pageSize = end - start + (messageCount - end) - (messageCount - end) + 1
        // With the same numbers the offset is 75. If end exceeds messageCount, for example end
        // 120, the negative value is replaced by 0.
        val offset = (messageCount - end).takeIf {
            it >= 0
        } ?: 0
        Timber.v("[email][ews] getRemoteEwsMessagesIdOnly pageSize-> $pageSize  offset-> $offset ")
        // Each returned item's position in the page plus start becomes its remote index, so with
        // start 1 the first item gets index 1.
        return ewsGetRemoteEwsMessagesIdOnly(config, folderServiceId, pageSize, offset).mapIndexed { index, item ->
            EwsMessage(item.id.uniqueId, index + start)
        }.apply {
            Timber.v("[email][ews] getRemoteEwsMessagesIdOnly end return size-> $size")
        }
    }

    /***
     * query by itemId data set flag
     */
    internal fun fetchIdAndFlagInMessages(config: EwsConfig, messageList: List<EwsMessage>): List<EwsMessage> {
        Timber.v("[email][ews] getRemoteEwsMessagesIdAndFlag messageList size: ${messageList.size}")
        val serverIds = messageList.map { it.messageServerId }
        val fetchResponse = ewsGetRemoteEwsMessagesIdAndFlag(config, serverIds)
        // The list passed in is changed in place and returned as is. A response with no matching
        // server id is ignored, and if ids repeat, only the first match is updated.
        fetchResponse.forEach { response ->
            val message = messageList.firstOrNull { response.id.uniqueId == it.messageServerId }
            message?.setFlag(Flag.SEEN, response.isRead)
        }
        return messageList
    }

    internal fun fetchEnvelopInScope(
        config: EwsConfig,
        folderServiceId: String,
        messages: List<EwsMessage>,
        messageCount: Int,
    ): List<EwsMessage> {
        Timber.v("[email][ews] fetchEnvelopInScope start messageCount -> $messageCount   start -> ${messages.firstOrNull()?.indexRemote }  end -> ${messages.lastOrNull()?.indexRemote} ")
        // An empty input returns at once, since first() and last() below would throw on an empty
        // list.
        if (messages.isEmpty()) return emptyList()
        // As with the id listing, the messageCount terms cancel, so the size is last index - first
        // index + 1. For indexes 1 through 25 with messageCount 100 it is 25, and the offset is
        // 75. This relies on the list running from lowest to highest index.
        val pageSize = messages.last().indexRemote - messages.first().indexRemote + (messageCount - messages.last().indexRemote) - (messageCount - messages.last().indexRemote) + 1
        val offset = (messageCount - messages.last().indexRemote).takeIf {
            it >= 0
        } ?: 0
        Timber.v("[email][ews] fetchEnvelopInScope start pageSize -> $pageSize   offset -> $offset ")
        val fetchList = ewsFetchEnvelopInScope(config, folderServiceId, pageSize, offset)
        // Only messages whose server id appears in the fetched page are kept, so messages missing
        // from the page are dropped from the returned list and get no envelope.
        val messagesToAssemble = messages.filter { localMessage ->
            fetchList.any { it.id.uniqueId == localMessage.messageServerId }
        }
        messagesToAssemble.forEachIndexed { index, localMessage ->
            fetchList.firstOrNull { it.id.uniqueId == localMessage.messageServerId }?.let {
                // The envelope data from the fetched item is written into the local message
                // object.
                it.assembleEwsMessageEnvelope(localMessage)
            }
            Timber.v("[email][ews] fetchEnvelopInScope messageFinished index -> $index  messagesToAssemble.size -> ${messagesToAssemble.size} ")
        }
        return messagesToAssemble
    }

    /**
     * fetch detail and mime
     */
    internal fun fetchDetail(
        config: EwsConfig,
        messageToFetchBody: List<EwsMessage>,
        listener: MessageRetrievalListener<EwsMessage>? = null
    ): List<EwsMessage> {
        val startTime = System.currentTimeMillis()
        Timber.v("[email][ews] fetchDetail start messageToFetchBody -> $messageToFetchBody")
        // Messages are fetched one request at a time, in list order. Each MIME body is parsed into
        // the same EwsMessage object that is returned.
        messageToFetchBody.forEachIndexed { index, remoteMessage ->
            Timber.d("[email][ews] start fetchDetail index: $index")
            remoteMessage.parse(ByteArrayInputStream(ewsFetchFullEmailWithMimeContent(config, remoteMessage.messageServerId).mimeContent.content))
            // The listener is told about each message right after it is parsed, so it can track
            // progress before the whole list is done.
            listener?.messageFinished(remoteMessage)
        }
        Timber.v("[email][ews] fetchDetail end it takes -> ${System.currentTimeMillis() - startTime}ms")
        return messageToFetchBody
    }
    /**
     * sync mark ews item read or not
     */
    internal fun markRemoteMessagesRead(config: EwsConfig, messageUids: List<String>, read: Boolean) {
        Timber.v("[email][ews] markRemoteMessagesRead read: $read messageUids： $messageUids")
        // The read flag applies to every uid in the list.
        ewsMarkRemoteMessagesReadOrUnread(config, messageUids, read)
    }

    /**
     * sync delete ews item
     */
    internal fun deleteRemoteMessages(config: EwsConfig, messageUids: List<String>) {
        Timber.v("[email][ews] deleteRemoteMessages messageUids： $messageUids")
        ewsDeleteRemoteMessages(config, messageUids)
    }

    /**
     * sync copy ews item
     */
    internal fun copyRemoteMessages(config: EwsConfig, folderServiceId: String, messageUids: List<String>) =
        ewsCopyRemoteMessages(config, folderServiceId, messageUids)

    /**
     * sync find ews item
     */
    internal fun findMessageUid(config: EwsConfig, messageId: String) =
        ewsFindMessageUid(config, messageId)

    /**
     * sync move ews item
     */
    internal fun moveRemoteMessages(config: EwsConfig, folderServiceId: String, messageUids: List<String>) =
        ewsMoveRemoteMessages(config, folderServiceId, messageUids)

    /**
     * message count
     */
    internal fun getMessageCount(config: EwsConfig, folderServiceId: String) =
        ewsGetMessageCount(config, folderServiceId)

    /**
     * respond to meeting request
     */
    internal fun applyMeetingRequest(config: EwsConfig, messageUid: String, action: IcsAction) {
        // Only ACCEPT, PENDING and DECLINE send a response; any other action does nothing.
        when (action) {
            IcsAction.ACCEPT -> ewsAcceptMeetingRequest(config, messageUid)
            IcsAction.PENDING -> ewsAcceptTentativelyMeetingRequest(config, messageUid)
            IcsAction.DECLINE -> ewsDeclineMeetingRequest(config, messageUid)
            else -> Unit
        }
    }

    /**
     * Paging is not date based, so more messages are assumed to be available
     * whenever more than one message was fetched.
     */
    internal fun isMoreMessagesAvailable(
        fetchListSize: Int,
        oldestMessageDate: Date?
    ): Boolean {
        // The date parameter is not read. A fetch of 0 or 1 messages reports no more, and 2 or
        // more reports more.
        return fetchListSize > 1
    }
}
