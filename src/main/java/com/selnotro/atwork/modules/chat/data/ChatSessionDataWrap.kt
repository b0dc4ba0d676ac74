package com.selnotro.atwork.modules.chat.data

import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.modules.chat.buildSession
import com.selnotro.atwork.modules.chat.dao.ChatDaoService
import com.selnotro.atwork.modules.chat.model.EntrySessionRequest
import com.selnotro.atwork.modules.chat.util.ChatDetailExposeBroadcastSender
import com.selnotro.atwork.modules.chat.util.SessionRefreshHelper
import com.selnotro.atwork.modules.newsSummary.util.NewsSummaryHelper
import com.velbevan.cache.MessageCache
import com.velbevan.db.service.repository.MessageRepository
import com.velbevan.db.service.repository.SessionRepository
import com.velbevan.workplus.nanxing.R
import com.w6s.ctxApp
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * The signed-in user's chat sessions in memory (the session list's data), and the entry for every
 * message that arrives or is sent: it files the message under its session, updates the session's
 * last message and unread count, stores both and tells the session list and chat screen to redraw.
 */
class ChatSessionDataWrap private constructor() {

    @JvmField
    val mSessionMap: MutableMap<String, Session> = ConcurrentHashMap()

    /** Sessions in display order (newest first after [sortAvoidShaking]). */
    val sessions: MutableList<Session> = CopyOnWriteArrayList()

    /** Messages of each session (session id -> delivery id -> message) that are still being sent with a file. */
    private val fileStreamingMessages: MutableMap<String, MutableSet<String>> = ConcurrentHashMap()

    /** Messages of each session kept for the chat screen (session id -> messages by delivery id). */
    private val sessionMessages: MutableMap<String, MutableMap<String, ChatPostMessage>> = ConcurrentHashMap()

    private val receiveExecutor = Executors.newSingleThreadExecutor()

    private val sendFailListeners: MutableList<(String) -> Unit> = CopyOnWriteArrayList()

    /** Whether the stored sessions of the signed-in user were read back ([checkSessionListUpdate]). */
    @Volatile
    private var sessionsLoaded = false


    @JvmOverloads
    fun getSession(sessionId: String?, request: EntrySessionRequest? = null): Session? {
        if (sessionId.isNullOrEmpty()) return null
        val session = mSessionMap[sessionId]
        if (null == session && null != request) {
            return entrySession(request)
        }
        return session
    }

    /** [getSession] without throwing: null when the session is unknown (or entering it fails). */
    fun getSessionSafely(sessionId: String?, request: EntrySessionRequest?): Session? =
        runCatching { getSession(sessionId, request) }.getOrNull()

    /**
     * Opens (or creates) the session for the request's contact, discussion, app or bot; an existing
     * session keeps its messages and unread count but takes the current name and avatar.
     */
    fun entrySession(request: EntrySessionRequest): Session {
        val id = request.mIdentifier ?: ""
        val session = mSessionMap[id] ?: Session().apply {
            identifier = id
            lastTimestamp = System.currentTimeMillis()
        }
        request.mEntryType?.let { session.type = it }
        request.mName?.let { session.name = it }
        request.mAvatar?.let { session.avatar = it }
        request.mDomainId?.let { session.mDomainId = it }
        request.mOrgId?.let { session.orgId = it }
        addSession(session)
        ChatDaoService.getInstance().sessionRefresh(session)
        SessionRefreshHelper.notifyRefreshSession()
        return session
    }

    /** [entrySession]; when storing it fails, the session as entered in memory without storing. */
    fun entrySessionSafely(request: EntrySessionRequest): Session =
        runCatching { entrySession(request) }.getOrElse { mSessionMap[request.mIdentifier ?: ""] ?: throw it }

    /** The mail session (a local session of the list): kept, stored, and the list and counts redrawn. */
    fun entryEmailSession(session: Session) {
        addSession(session)
        ChatDaoService.getInstance().sessionRefresh(session)
        SessionRefreshHelper.notifyRefreshSessionAndCount()
    }

    /** The session has nothing unread any more, also in the store. */
    fun emptySessionUnread(context: android.content.Context, session: Session) {
        session.clearUnread()
        ChatDaoService.getInstance().sessionRefresh(session)
    }

    fun removeSessionSafely(sessionId: String) {
        mSessionMap.remove(sessionId)?.let { sessions.remove(it) }
        // after the session writes already queued (a text that crossed a removal), so that none brings it back
        ChatDaoService.getInstance().mDbExecutor.execute { SessionRepository.getInstance().removeSession(sessionId) }
        SessionRefreshHelper.notifyRefreshSessionAndCount()
    }

    fun removeSessionsSync(sessionIds: List<String>, notify: Boolean) {
        sessionIds.forEach { id -> mSessionMap.remove(id)?.let { sessions.remove(it) } }
        if (notify) {
            SessionRefreshHelper.notifyRefreshSessionAndCount()
        }
    }

    fun updateSession(session: Session?) {
        // a message without its session (e.g. a streamed reply whose session is gone) has none to refresh
        session ?: return
        addSession(session)
        ChatDaoService.getInstance().sessionRefresh(session)
    }

    fun updateSessions(sessions: List<Session>) {
        sessions.forEach { updateSession(it) }
    }

    /** The session's summary line becomes this message's text, with its id and time. */
    fun setSessionTextContent(session: Session, message: ChatPostMessage) {
        session.lastMessageId = message.deliveryId
        session.lastMessageText = message.sessionShowTitle
        session.lastTimestamp = message.deliveryTime
    }

    /**
     * Files a sent or received message: stores it, updates (or creates) its session and tells the
     * session list and any open chat screen. Runs on a background thread unless [immediately].
     */
    fun asyncReceiveMessage(message: ChatPostMessage, immediately: Boolean) {
        if (immediately) {
            receiveMessageSync(message)
        } else {
            receiveExecutor.execute { receiveMessageSync(message) }
        }
    }

    /** Waits until the messages handed in so far are filed, in the store too. */
    fun awaitReceived() {
        receiveExecutor.submit {}.get()
        ChatDaoService.getInstance().mDbExecutor.submit {}.get()
    }

    fun receiveMessageSync(message: ChatPostMessage): Session? {
        MessageCache.getInstance().receiveMessage(message)
        ChatDaoService.getInstance().insertOrUpdateMessage(ctxApp, message)
        val session = buildSession(message, true) ?: return null
        storedMessages(session.identifier)[message.deliveryId] = message
        ChatDetailExposeBroadcastSender.refreshMessageListViewUI()
        return session
    }

    /** The session's messages in time order. */
    fun getMessages(sessionId: String): List<ChatPostMessage> = storedMessages(sessionId).values.sortedBy { it.deliveryTime }

    /** The session's messages kept in memory, the stored ones read back the first time (before a new one joins them). */
    private fun storedMessages(sessionId: String): MutableMap<String, ChatPostMessage> =
        sessionMessages[sessionId] ?: ConcurrentHashMap<String, ChatPostMessage>().let { loaded ->
            runCatching { MessageRepository.getInstance().queryLastMessagesInLimitCount(ctxApp, sessionId, -1L, STORED_MESSAGES_LIMIT, true) }
                .getOrNull()?.forEach { loaded[it.deliveryId] = it }
            sessionMessages.putIfAbsent(sessionId, loaded) ?: loaded
        }

    /**
     * Marks the signed-in user's messages with these ids as read by the other side (in the given
     * session, or any session when it is null) and returns those that changed.
     */
    fun markMessagesRead(sessionId: String?, msgIds: List<String>): List<ChatPostMessage> {
        val maps = if (null != sessionId) listOfNotNull(sessionMessages[sessionId]) else sessionMessages.values.toList()
        val changed = ArrayList<ChatPostMessage>()
        maps.forEach { messages ->
            msgIds.forEach { id ->
                messages[id]?.takeIf { isFromSelf(it) && ReadStatus.AbsolutelyRead != it.read }?.let {
                    it.read = ReadStatus.AbsolutelyRead
                    changed.add(it)
                }
            }
        }
        return changed
    }

    /** The messages with these ids, of any session, now marked withdrawn (shown as recalled). */
    fun markMessagesUndo(msgIds: List<String>): List<ChatPostMessage> {
        val changed = ArrayList<ChatPostMessage>()
        sessionMessages.values.forEach { messages ->
            msgIds.forEach { id -> messages[id]?.let { it.chatStatus = ChatStatus.UnDo; changed.add(it) } }
        }
        return changed
    }

    /** The messages of the session that the signed-in user has not read yet, now marked read locally. */
    fun readUnreadMessages(sessionId: String): List<ChatPostMessage> {
        val unread = sessionMessages[sessionId]?.values?.filter { !isFromSelf(it) && ReadStatus.Unread == it.read } ?: emptyList()
        unread.forEach { it.read = ReadStatus.LocalRead }
        return unread
    }

    /** Roaming (history) messages of one chat: stored, and the session summary follows the newest. */
    fun asyncBatchAddMessages(participantId: String, participantDomain: String?, participantType: ParticipantType?, messages: List<ChatPostMessage>) {
        receiveExecutor.execute {
            messages.forEach {
                MessageCache.getInstance().receiveMessage(it)
                ChatDaoService.getInstance().insertOrUpdateMessage(ctxApp, it)
            }
            val newest = messages.maxByOrNull { it.deliveryTime } ?: return@execute
            mSessionMap[participantId]?.let { session ->
                if (newest.deliveryTime >= session.lastTimestamp) {
                    setSessionTextContent(session, newest)
                    updateSession(session)
                }
            }
            SessionRefreshHelper.notifyRefreshSession()
        }
    }

    fun addChatInFileStreaming(sessionId: String, deliveryId: String) {
        fileStreamingMessages.getOrPut(sessionId) { Collections.newSetFromMap(ConcurrentHashMap()) }.add(deliveryId)
    }

    fun removeChatInFileStreaming(sessionId: String, deliveryId: String) {
        fileStreamingMessages[sessionId]?.remove(deliveryId)
    }

    fun addMessageSendFailListener(listener: (String) -> Unit) {
        sendFailListeners.add(listener)
    }

    fun removeMessageSendFailListener(listener: (String) -> Unit) {
        sendFailListeners.remove(listener)
    }

    fun notifyMessageSendFail(deliveryId: String) {
        sendFailListeners.forEach { it(deliveryId) }
    }

    /** Loads the stored sessions into memory the first time (or again when [force]); those in memory stay. */
    @Synchronized
    fun checkSessionListUpdate(force: Boolean) {
        if (!force && sessionsLoaded) return
        if (LoginUserInfo.getInstance().getLoginUserId(ctxApp).isNullOrEmpty()) return
        sessionsLoaded = true
        val stored = runCatching { SessionRepository.getInstance().querySessions() }.getOrElse { return }
        stored.filter { !mSessionMap.containsKey(it.identifier) }.forEach {
            mSessionMap[it.identifier] = it
            sessions.add(it)
        }
        sortAvoidShaking(sessions)
        if (stored.isNotEmpty()) SessionRefreshHelper.notifyRefreshSessionAndCount()
    }

    fun buildP2pSession(message: ChatPostMessage, needRefresh: Boolean): Session {
        val fromSelf = isFromSelf(message)
        // a route naming only the chat's target (workplus://chat?to=...) carries no sender
        val participantId = (if (fromSelf) message.to else message.from) ?: message.to
        val session = mSessionMap[participantId] ?: Session().apply {
            identifier = participantId
            type = SessionType.User
        }
        session.mDomainId = if (fromSelf) message.mToDomain else message.mFromDomain
        if (fromSelf) {
            message.mDisplayName?.takeIf { it.isNotEmpty() }?.let { session.name = it }
            message.mDisplayAvatar?.takeIf { it.isNotEmpty() }?.let { session.avatar = it }
        } else {
            message.mMyName?.takeIf { it.isNotEmpty() }?.let { session.name = it }
            message.mMyAvatar?.takeIf { it.isNotEmpty() }?.let { session.avatar = it }
        }
        return refreshWithMessage(session, message, needRefresh)
    }

    fun buildDiscussionSession(message: ChatPostMessage, needRefresh: Boolean): Session {
        val session = mSessionMap[message.to] ?: Session().apply {
            identifier = message.to
            type = SessionType.Discussion
        }
        session.mDomainId = message.mToDomain
        message.mDisplayName?.takeIf { it.isNotEmpty() }?.let { session.name = it }
        message.mDisplayAvatar?.takeIf { it.isNotEmpty() }?.let { session.avatar = it }
        return refreshWithMessage(session, message, needRefresh)
    }

    fun buildFederationP2pSession(message: ChatPostMessage, needRefresh: Boolean): Session =
        buildP2pSession(message, needRefresh).apply { type = SessionType.FederationUser }

    fun buildFederationDiscussionSession(message: ChatPostMessage, needRefresh: Boolean): Session =
        buildDiscussionSession(message, needRefresh).apply { type = SessionType.FederationDiscussion }

    fun buildAppSession(message: ChatPostMessage): Session {
        val appId = if (ParticipantType.App == message.mFromType) message.from else message.to
        val session = mSessionMap[appId] ?: Session().apply {
            identifier = appId
            type = SessionType.Service
        }
        session.orgId = message.mOrgId
        if (ParticipantType.App == message.mFromType) {
            refreshNewsSummarySession(message)
        }
        return refreshWithMessage(session, message, true)
    }

    /**
     * The news summary's session (its row opens the news summary): it shows the apps' newest
     * message and stays while any app message is kept (AppInstallOrRemoveService drops it).
     */
    private fun refreshNewsSummarySession(message: ChatPostMessage) {
        val session = mSessionMap[NewsSummaryHelper.NEWS_SUMMARY_SESSION_ID] ?: Session().apply {
            identifier = NewsSummaryHelper.NEWS_SUMMARY_SESSION_ID
            type = SessionType.Local
            name = ctxApp.getString(R.string.news_summary_helper)
        }
        if (message.deliveryTime >= session.lastTimestamp) {
            setSessionTextContent(session, message)
        }
        addSession(session)
        ChatDaoService.getInstance().sessionRefresh(session)
    }

    fun buildNotifySystemSession(message: ChatPostMessage): Session = buildSystemSession(message, message.from)

    fun buildMeetingNotifySession(message: ChatPostMessage): Session = buildSystemSession(message, message.to)

    fun buildWorkplusAssetNotifySession(message: ChatPostMessage): Session = buildSystemSession(message, message.from)

    private fun buildSystemSession(message: ChatPostMessage, sessionId: String): Session {
        val session = mSessionMap[sessionId] ?: Session().apply {
            identifier = sessionId
            type = SessionType.SystemApp
        }
        return refreshWithMessage(session, message, true)
    }

    /** Sessions of one federation (by its serial number), in list order. */
    fun getFederationDisplaySessions(federationSerialNo: String): List<Session> =
        sessions.filter {
            (SessionType.FederationUser == it.type || SessionType.FederationDiscussion == it.type) &&
                federationSerialNo == it.mDomainId
        }

    /** Newest first; sessions with equal times keep their order, so the list does not jump. */
    fun sortAvoidShaking(list: MutableList<Session>) {
        list.sortWith(compareByDescending<Session> { it.lastTimestamp })
    }

    /** Drops every session (sign-out). */
    fun clear() {
        sessionsLoaded = false
        mSessionMap.clear()
        sessions.clear()
        sessionMessages.clear()
        fileStreamingMessages.clear()
    }

    private fun refreshWithMessage(session: Session, message: ChatPostMessage, needRefresh: Boolean): Session {
        if (message.deliveryTime >= session.lastTimestamp || session.lastMessageId.isNullOrEmpty()) {
            setSessionTextContent(session, message)
        }
        if (!isFromSelf(message) && ReadStatus.Unread == message.read && ChatStatus.UnDo != message.chatStatus) {
            session.unread = session.unread + 1
        }
        addSession(session)
        sortAvoidShaking(sessions)
        ChatDaoService.getInstance().sessionRefresh(session)
        if (needRefresh) {
            SessionRefreshHelper.notifyRefreshSessionAndCount()
        }
        return session
    }

    private fun addSession(session: Session) {
        if (null == mSessionMap.put(session.identifier, session)) {
            sessions.add(0, session)
        } else if (!sessions.contains(session)) {
            sessions.removeAll { it.identifier == session.identifier }
            sessions.add(0, session)
        }
    }

    private fun isFromSelf(message: ChatPostMessage): Boolean =
        ChatSendType.SENDER == message.chatSendType ||
            message.from == LoginUserInfo.getInstance().getLoginUserId(ctxApp)

    companion object {
        private val INSTANCE: ChatSessionDataWrap by lazy { ChatSessionDataWrap() }

        /** How many stored messages of a chat are read back when it is opened. */
        private const val STORED_MESSAGES_LIMIT = 200

        val instance: ChatSessionDataWrap
            @JvmName("instanceProperty") get() = INSTANCE

        @JvmStatic
        fun getInstance(): ChatSessionDataWrap = INSTANCE
    }
}
