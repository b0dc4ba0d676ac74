/*
 * Synchronizes one Exchange folder into local storage through ExchangeEws and BackendStorage,
 * reporting each stage to a SyncListener. sync resolves the BackendFolder and hands it to
 * doSynchronizeMailboxSynchronous. That method counts remote messages, lists ids in the visible
 * window, drops stale ones, destroys local messages missing from that list and recomputes the
 * more-messages state. downloadMessages then splits the list into messages to fetch and messages
 * whose flags to refresh, saves envelopes, fetches full bodies and reconciles flags. Progress and
 * new-message counts pass between these steps in AtomicInteger objects shared by reference, and
 * failures become a folder status and a syncFailed call.
 */
package com.melletix.k9.backend.ews

import com.melletix.k9.backend.api.BackendFolder
import com.melletix.k9.backend.api.BackendStorage
import com.melletix.k9.backend.api.SyncConfig
import com.melletix.k9.backend.api.SyncListener
import com.melletix.k9.backend.ews.api.ExchangeEws
import com.melletix.k9.helper.ExceptionHelper
import com.melletix.k9.mail.AuthenticationFailedException
import com.melletix.k9.mail.FetchProfile
import com.melletix.k9.mail.Flag
import com.melletix.k9.mail.MessageDownloadState
import com.melletix.k9.mail.store.ews.EwsConfig
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import timber.log.Timber

class CommandSync(
  private val config: EwsConfig,
  private val backendStorage: BackendStorage
) {

  fun sync(
    folder: String,
    syncConfig: SyncConfig,
    listener: SyncListener
  ) {
    this.synchronizeMailboxSynchronous(folder, syncConfig, listener)
  }

  /**
   * Wraps the real sync so that no exception escapes. An authentication failure is only reported
   * to the listener. Any other exception also stores its root-cause message as the folder status
   * and stamps lastChecked, provided the folder was resolved.
   */
  private fun synchronizeMailboxSynchronous(
    folderServerId: String,
    syncConfig: SyncConfig,
    listener: SyncListener
  ) {
    // Stays null when getFolder itself throws, and then no status can be written.
    var backendFolder: BackendFolder? = null

    try {
      backendFolder = backendStorage.getFolder(folderServerId)
      doSynchronizeMailboxSynchronous(backendFolder, folderServerId, syncConfig, listener)
    } catch (e: AuthenticationFailedException) {
      listener.syncFailed(folderServerId, "Authentication failure", e)
    } catch (e: Exception) {
      Timber.e(e, "synchronizeMailbox")
      val message = ExceptionHelper.getRootCauseMessage(e)
      if (backendFolder != null) {
        // A failure while writing the status is logged and swallowed, so syncFailed below is still
        // called.
        try {
          backendFolder.setStatus(message)
          backendFolder.lastChecked = System.currentTimeMillis()
        } catch (e2: Exception) {
          Timber.e(e2, "Could not set last checked on folder %s:%s", config.username, folderServerId)
        }
      }

      listener.syncFailed(folderServerId, message, e)
      Timber.e(
        "Failed synchronizing folder %s:%s @ %tc",
        config.username, folderServerId, System.currentTimeMillis()
      )
    }
  }

  /**
   * Reports to the listener in this order: started, headers, removals, download progress, folder
   * status and finished.
   */
  private fun doSynchronizeMailboxSynchronous(
    backendFolder: BackendFolder,
    folderServerId: String,
    syncConfig: SyncConfig,
    listener: SyncListener
  ) {
    listener.syncStarted(folderServerId)
    listener.syncAuthenticationSuccess()

    // Snapshot of local server ids and their effective dates, taken before any deletion. When it
    // is null, both the date filter and the remote-deletion pass are skipped.
    val allMessagesAndEffectiveDates = backendFolder.allMessagesAndEffectiveDates

    val messageCount = ExchangeEws.getMessageCount(config, folderServerId)

    // A negative visible limit falls back to the configured default. Zero is kept and means no
    // window limit below.
    var visibleLimit = backendFolder.visibleLimit
    Timber.d("[email] doSynchronizeMailboxSynchronous backendFolder.visibleLimit: $visibleLimit")
    if (visibleLimit < 0) {
      visibleLimit = syncConfig.defaultVisibleLimit
    }

    val scanMessages = ArrayList<EwsMessage>()
    // With no earliest poll date this is 0, so no message is filtered out by date.
    val earliestDate = syncConfig.earliestPollDate?.time ?: 0L

    var remoteStart: Int = 1
    // A negative count is thrown as an exception, which the caller turns into the folder status.
    if (messageCount < 0) {
      throw Exception("Message count $messageCount for folder $folderServerId")
    }

    if (messageCount > 0) {
      // remoteStart is the 1-based first position of the window. For example, 120 messages with
      // limit 25 give max(0, 95) + 1 = 96, and 10 messages with limit 25 give 1. A limit of 0
      // always gives 1, which is the whole folder.
      remoteStart = if (visibleLimit > 0) {
        (Math.max(0, messageCount - visibleLimit)) + 1
      } else {
        1
      }
      Timber.d("[email] doSynchronizeMailboxSynchronous remoteStart: $remoteStart")
      val newMessages = AtomicInteger(0)
      listener.syncHeadersStarted(folderServerId)

      val mHeaders =
        ExchangeEws.getRemoteEwsMessagesIdOnly(
          config,
          folderServerId,
          messageCount,
          remoteStart,
          messageCount
        )

      for (message in mHeaders) {
        newMessages.incrementAndGet()

        listener.syncHeadersProgress(folderServerId, newMessages.get(), mHeaders.size)

        // Only messages already stored locally have an effective date here. A stored message dated
        // before the earliest poll date is left out of scanMessages, while ids not found locally
        // are always kept.
        val effectiveDate = allMessagesAndEffectiveDates?.get(message.messageServerId)
        if (effectiveDate != null && earliestDate > effectiveDate) {
          continue
        }
        scanMessages.add(message)
      }

      listener.syncHeadersFinished(folderServerId, newMessages.get(), scanMessages.size)
    }

    var moreMessages = backendFolder.moreMessages
    if (syncConfig.syncRemoteDeletions) {
      val destroyMessageUids: MutableList<String> = ArrayList()

      // Every locally stored id that is absent from scanMessages is destroyed, including ids
      // skipped by the date filter above. When the remote folder is empty, scanMessages is empty
      // and every local message is removed.
      allMessagesAndEffectiveDates?.asSequence()?.forEach {
        val serverId = it.key
        var found = false
        for (message in scanMessages) {
          if (message.messageServerId == serverId) {
            found = true
            break
          }
        }

        if (!found) {
          destroyMessageUids.add(serverId)
        }
      }

      if (destroyMessageUids.isNotEmpty()) {
        // Check if the "more messages" value is outdated
        moreMessages = BackendFolder.MoreMessages.UNKNOWN

        backendFolder.destroyMessages(destroyMessageUids)
        for (serverId in destroyMessageUids) {
          listener.syncRemovedMessage(folderServerId, serverId)
        }
      }
    }

    // Recomputed only when the value is UNKNOWN, either as stored or because messages were just
    // destroyed.
    if (moreMessages == BackendFolder.MoreMessages.UNKNOWN) {
      updateMoreMessages(backendFolder, syncConfig.earliestPollDate, remoteStart)
    }

    val newMessages =
      downloadMessages(
        folderServerId,
        syncConfig,
        backendFolder,
        scanMessages,
        messageCount,
        listener
      )

    // Setting status to null marks the folder as synced without error and replaces any message
    // left by an earlier failure.
    listener.folderStatusChanged(folderServerId)
    backendFolder.lastChecked = System.currentTimeMillis()
    backendFolder.status = null

    Timber.d(
      "Done synchronizing folder %s:%s @ %tc with %d new messages",
      config.username, folderServerId, System.currentTimeMillis(), newMessages
    )

    listener.syncFinished(folderServerId)

    Timber.i("Done synchronizing folder %s:%s", config.username, folderServerId)
  }

  /**
   * Returns the number of unseen messages among the newly fetched envelopes, as counted in
   * fetchUnsyncedMessageEnvelops.
   */
  private fun downloadMessages(
    folderServerId: String,
    syncConfig: SyncConfig,
    backendFolder: BackendFolder,
    remoteMessages: List<EwsMessage>,
    messageCount: Int,
    listener: SyncListener
  ): Int {
    val newMessages = AtomicInteger(0)

    val evaluateMessageForDownloadResult =
      evaluateMessageForDownload(remoteMessages, backendFolder)

    var unsyncedMessages = evaluateMessageForDownloadResult.first
    val syncFlagMessages = evaluateMessageForDownloadResult.second

    Timber.v("[email][ews] evaluateMessageForDownload -> unsyncedMessages: ${unsyncedMessages.size}  syncFlagMessages: ${syncFlagMessages.size} ")

    val progress = AtomicInteger(0)
    val todo = unsyncedMessages.size
    listener.syncProgress(folderServerId, progress.get(), todo)

    if (unsyncedMessages.isNotEmpty()) {
      val visibleLimit = backendFolder.visibleLimit
      // Caps the download to the first visibleLimit entries. For example, limit 25 with 40
      // unsynced keeps 25. A limit of 0, a negative limit, or one at least the list size leaves
      // the list whole.
      if (visibleLimit in 1 until unsyncedMessages.size) {
        unsyncedMessages = unsyncedMessages.subList(0, visibleLimit)
      }
    }

    Timber.d(
      "SYNC: About to fetch %d unsynced messages for folder %s",
      unsyncedMessages.size, folderServerId
    )

    val envelopResult =
      fetchUnsyncedMessageEnvelops(
        syncConfig,
        folderServerId,
        unsyncedMessages,
        backendFolder,
        messageCount,
        progress,
        todo,
        newMessages,
        listener
      )
    val smallMessages = envelopResult.first
    val largeMessages = envelopResult.second

    Timber.v("[email][ews] smallMessages -> $smallMessages  largeMessages -> $largeMessages ")

    // Large messages are appended to the small ones, so both sets are fetched in full here.
    downloadSmallMessages(
      folderServerId,
      smallMessages + largeMessages,
      backendFolder,
      progress,
      todo,
      listener
    )

    refreshLocalMessageFlags(
      syncConfig,
      folderServerId,
      backendFolder,
      syncFlagMessages,
      progress,
      todo,
      listener
    )

    Timber.d(
      "SYNC: Synced remote messages for folder %s, %d new messages",
      folderServerId, newMessages.get()
    )

    return newMessages.get()
  }

  private fun downloadSmallMessages(
    folderServerId: String,
    smallMessages: List<EwsMessage>,
    backendFolder: BackendFolder,
    progress: AtomicInteger,
    todo: Int,
    listener: SyncListener
  ) {
    // Orders newest first by sent date, falling back to internalDate when the sent date is null.
    val sortedMessages = smallMessages.sortedByDescending { it.getSentDate() ?: it.internalDate }

    // The callback saves each fetched message as FULL and advances the shared progress counter.
    ExchangeEws.fetchDetail(config, sortedMessages) { message ->
      backendFolder.saveMessage(message, MessageDownloadState.FULL)

      progress.incrementAndGet()
      listener.syncProgress(folderServerId, progress.get(), todo)
    }
  }

  /**
   * Saves envelopes for the messages to fetch and splits the kept ones by size. Messages deleted
   * on the server or older than the earliest poll date are not saved and only advance progress.
   */
  private fun fetchUnsyncedMessageEnvelops(
    syncConfig: SyncConfig,
    folderServerId: String,
    unsyncedMessages: List<EwsMessage>,
    backendFolder: BackendFolder,
    messageCount: Int,
    progress: AtomicInteger,
    todo: Int,
    newMessages: AtomicInteger,
    listener: SyncListener
  ): Pair<MutableList<EwsMessage>, MutableList<EwsMessage>> {
    Timber.d("[email][ews] todo: $todo progress: $progress   newMessages: $newMessages")

    val smallMessages = ArrayList<EwsMessage>()
    val largeMessages = ArrayList<EwsMessage>()

    val earliestDate = syncConfig.earliestPollDate

    // Fetch the envelopes of the unsynced messages
    val messages =
      ExchangeEws.fetchEnvelopInScope(
        config,
        folderServerId,
        unsyncedMessages,
        messageCount
      )

    // Uses the same two conditions as the loop below, so every message saved here is also
    // announced and classified there.
    backendFolder.saveMessages(messages
      .filter { !it.isSet(Flag.DELETED) && !it.olderThan(earliestDate) }
      .map { Pair(it, MessageDownloadState.ENVELOPE) })

    for (ewsMessage in messages) {
      try {
        if (ewsMessage.isSet(Flag.DELETED) || ewsMessage.olderThan(earliestDate)) {
          if (ewsMessage.isSet(Flag.DELETED)) {
            Timber.v(
              "[email][ews] Newly downloaded message %s:%s:%s was marked deleted on server, skipping",
              config.username,
              folderServerId,
              ewsMessage.uid
            )
          } else {
            Timber.d(
              "[email][ews] Newly downloaded message %s is older than %s, skipping",
              ewsMessage.uid,
              earliestDate
            )
          }
          progress.incrementAndGet()

          listener.syncProgress(folderServerId, progress.get(), todo)
          continue
        }

        // Only unseen messages count toward the new-message total returned by downloadMessages.
        if (!ewsMessage.isSet(Flag.SEEN)) {
          newMessages.incrementAndGet()
        }

        val messageServerId = ewsMessage.uid
        Timber.v(
          "About to notify listeners that we got a new small message %s:%s:%s",
          config.username, folderServerId, messageServerId
        )

        listener.syncNewMessage(folderServerId, messageServerId, false)

        Timber.v(
          "[email][ews] syncConfig.maximumAutoDownloadMessageSize: ${syncConfig.maximumAutoDownloadMessageSize} "
        )

        // Check to see if the message is too large to download entirely
        if (syncConfig.maximumAutoDownloadMessageSize > 0 &&
          ewsMessage.size > syncConfig.maximumAutoDownloadMessageSize
        ) {
          largeMessages.add(ewsMessage)
        } else {
          smallMessages.add(ewsMessage)
        }
      } catch (e: Exception) {
        Timber.e(e, "Error while storing downloaded message.")
      }
    }

    return Pair(smallMessages, largeMessages)
  }

  /**
   * Sorts remote messages into two lists. A message deleted on the server goes to flag sync. One
   * absent locally, or stored without a full or partial download flag, goes to the fetch list; any
   * other stored message goes to flag sync. A message whose local copy is already marked deleted
   * goes into neither list.
   */
  private fun evaluateMessageForDownload(
    remoteMessages: List<EwsMessage>,
    backendFolder: BackendFolder
  ): Pair<MutableList<EwsMessage>, MutableList<EwsMessage>> {
    val unsyncedMessages = ArrayList<EwsMessage>()
    val syncFlagMessages = ArrayList<EwsMessage>()

    for (message: EwsMessage in remoteMessages) {
      val uid = message.messageServerId

      if (message.isSet(Flag.DELETED)) {
        Timber.v("Message with uid %s is marked as deleted", uid)

        syncFlagMessages.add(message)
        continue
      }
      val localFlags = backendFolder.isMessagePresent(uid)
      if (!localFlags) {
        unsyncedMessages.add(message)
      } else {
        val flags = backendFolder.getMessageFlags(uid)
        if (!flags.contains(Flag.DELETED)) {
          Timber.v("Message with uid %s is present in the local store", uid)

          if (!flags.contains(Flag.X_DOWNLOADED_FULL) && !flags.contains(Flag.X_DOWNLOADED_PARTIAL)) {
            Timber.v("Message with uid %s is not downloaded, even partially; trying again", uid)

            unsyncedMessages.add(message)
          } else {
            syncFlagMessages.add(message)
          }
        } else {
          Timber.v("Local copy of message with uid %s is marked as deleted", uid)
        }
      }
    }

    return Pair(unsyncedMessages, syncFlagMessages)
  }

  /**
   * A start of 1 means the window already began at the first remote message, so nothing older
   * remains. Otherwise ExchangeEws decides from the start position and the earliest poll date.
   */
  private fun updateMoreMessages(
    backendFolder: BackendFolder,
    earliestPollDate: Date?,
    startServerId: Int
  ) {
    if (startServerId == 1) {
      backendFolder.moreMessages = BackendFolder.MoreMessages.FALSE
    } else {
      backendFolder.moreMessages =
        if (ExchangeEws.isMoreMessagesAvailable(startServerId, earliestPollDate)) {
          BackendFolder.MoreMessages.TRUE
        } else {
          BackendFolder.MoreMessages.FALSE
        }
    }
  }

  /**
   * Only messages not marked deleted are passed to fetchIdAndFlagInMessages. Every message in the
   * list, deleted or not, then goes through syncFlags, and each change is reported per message.
   */
  private fun refreshLocalMessageFlags(
    syncConfig: SyncConfig,
    folderServerId: String,
    backendFolder: BackendFolder,
    syncFlagMessages: MutableList<EwsMessage>,
    progress: AtomicInteger,
    todo: Int,
    listener: SyncListener
  ) {
    Timber.d(
      "SYNC: About to sync flags for %d remote messages for folder %s",
      syncFlagMessages.size, folderServerId
    )

    val fp = FetchProfile()
    fp.add(FetchProfile.Item.FLAGS)

    val unDeletedFlags = ArrayList<EwsMessage>()
    for (item in syncFlagMessages) {
      if (!item.isSet(Flag.DELETED)) {
        unDeletedFlags.add(item)
      }
    }

    ExchangeEws.fetchIdAndFlagInMessages(config, unDeletedFlags)

    for (ewsMessage in syncFlagMessages) {
      val updated = syncFlags(syncConfig, backendFolder, ewsMessage)
      if (updated) {
        val sid = ewsMessage.uid
        listener.syncFlagChanged(folderServerId, sid)
      }
    }
  }

  /**
   * Returns true when any local flag was written. Messages missing locally, or already deleted
   * locally, are left alone. A remote deletion is copied only when syncRemoteDeletions is on.
   * Otherwise each configured sync flag is copied wherever the local and remote values differ.
   */
  private fun syncFlags(
    syncConfig: SyncConfig,
    backendFolder: BackendFolder,
    message: EwsMessage
  ): Boolean {
    var updateFlags = false
    val serverId = message.uid
    if (!backendFolder.isMessagePresent(serverId)) {
      return false
    }
    val localFlags = backendFolder.getMessageFlags(serverId)
    if (localFlags.contains(Flag.DELETED)) {
      return false
    }

    if (message.isSet(Flag.DELETED)) {
      if (syncConfig.syncRemoteDeletions) {
        backendFolder.setMessageFlag(serverId, Flag.DELETED, true)
        updateFlags = true
      }
    } else {
      for (flag in syncConfig.syncFlags) {
        if (message.isSet(flag) != localFlags.contains(flag)) {
          backendFolder.setMessageFlag(serverId, flag, message.isSet(flag))
          updateFlags = true
        }
      }
    }

    return updateFlags
  }
}
