package com.selnotro.atwork.modules.chat.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.activity.ChatInfoActivity
import com.selnotro.atwork.modules.chat.adapter.ChatDetailListAdapterV2
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.model.EntrySessionRequest
import com.selnotro.atwork.modules.chat.service.ChatService
import com.selnotro.atwork.modules.chat.util.ChatDetailExposeBroadcastSender
import com.selnotro.atwork.modules.federation.activity.FederationChatInfoActivity
import com.selnotro.atwork.services.ImSocketService
import com.selnotro.atwork.support.BackHandledFragment
import com.velbevan.workplus.nanxing.R
import com.w6s.ctxApp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * The chat screen: the session's messages (own ones on the right with their sending and read
 * state), an input box and a send button. Reading the screen sends read receipts for the messages
 * received in it.
 */
class ChatDetailFragment : BackHandledFragment() {

    enum class ChatModel {
        COMMON,
        SELECT
    }

    private lateinit var sessionId: String
    private var session: Session? = null

    private lateinit var tvTitle: TextView
    private lateinit var rvMessages: RecyclerView
    lateinit var etInput: EditText
        private set
    lateinit var btnSend: Button
        private set

    private var adapter: ChatDetailListAdapterV2? = null
    private val receiptExecutor = Executors.newSingleThreadExecutor()

    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                ChatDetailExposeBroadcastSender.DO_NOT_CHECK_SESSION -> {
                    if (sessionId == intent.getStringExtra(ChatDetailExposeBroadcastSender.DATA_SESSION_ID)) {
                        activity?.finish()
                    }
                }
                else -> refreshMessages()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        tvTitle = TextView(context).apply {
            id = R.id.title_bar_common_title
            textSize = 17f
            gravity = Gravity.CENTER
            setPadding(24, 24, 24, 24)
        }
        root.addView(tvTitle, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        rvMessages = RecyclerView(context).apply {
            id = R.id.chat_detail_list_view
            layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        }
        root.addView(rvMessages, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val inputBar = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        etInput = EditText(context).apply { id = R.id.rich_edit_text }
        inputBar.addView(etInput, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        btnSend = Button(context).apply {
            id = R.id.rich_input_send
            setText(R.string.common_send_action)
            setOnClickListener { sendText(etInput.text.toString()) }
        }
        inputBar.addView(btnSend, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(inputBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sessionId = arguments?.getString(ChatDetailActivity.IDENTIFIER) ?: ""
        session = ChatSessionDataWrap.getInstance().getSessionSafely(sessionId, null)
            ?: ChatSessionDataWrap.getInstance().entrySessionSafely(EntrySessionRequest.newRequest().setIdentifier(sessionId))
        tvTitle.text = session?.name ?: sessionId
        // The title opens the chat's information (a federation chat has its own screen).
        tvTitle.setOnClickListener { session?.let { startActivity(chatInfoIntent(it)) } }
        adapter = ChatDetailListAdapterV2(requireActivity(), emptyList(), session!!, null)
        rvMessages.adapter = adapter
        ImSocketService.checkConnection(ctxApp)
        val filter = IntentFilter().apply {
            addAction(ChatDetailExposeBroadcastSender.REFRESH_MESSAGE_LIST)
            addAction(ChatDetailExposeBroadcastSender.REFRESH_MESSAGE_LIST_STREAMING)
            addAction(ChatDetailExposeBroadcastSender.DO_NOT_CHECK_SESSION)
        }
        LocalBroadcastManager.getInstance(ctxApp).registerReceiver(refreshReceiver, filter)
        refreshMessages()
    }

    private fun chatInfoIntent(session: Session): Intent = when (session.type) {
        SessionType.FederationUser, SessionType.FederationDiscussion -> FederationChatInfoActivity.getIntent(session)
        else -> ChatInfoActivity.getIntent(session.type, session.identifier, session.mDomainId, session.orgId)
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(ctxApp).unregisterReceiver(refreshReceiver)
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        finish()
        return true
    }

    /** Redraws the list and tells the senders that the received messages shown here are read. */
    fun refreshMessages() {
        if (null == session) {
            session = ChatSessionDataWrap.getInstance().getSession(sessionId)
            session?.name?.let { tvTitle.text = it }
        }
        val listAdapter = adapter ?: return
        listAdapter.setMessages(ChatSessionDataWrap.getInstance().getMessages(sessionId))
        listAdapter.notifyDataSetChanged()
        if (listAdapter.itemCount > 0) {
            rvMessages.scrollToPosition(listAdapter.itemCount - 1)
        }
        sendReadReceipts()
    }

    private fun sendReadReceipts() {
        val currentSession = session ?: return
        val unread = ChatSessionDataWrap.getInstance().readUnreadMessages(sessionId)
        if (unread.isEmpty()) {
            return
        }
        val ids = unread.map { it.deliveryId }.toHashSet()
        receiptExecutor.execute { ChatService.sendSessionReceiptsSync(ctxApp, currentSession, ids) }
    }

    /** Sends the text to this session; empty text is not sent. */
    fun sendText(text: String) {
        if (text.isBlank()) {
            return
        }
        val currentSession = session ?: return
        val toType = when (currentSession.type) {
            SessionType.Discussion -> ParticipantType.Discussion
            SessionType.Service, SessionType.LightApp, SessionType.NativeApp, SessionType.SystemApp -> ParticipantType.App
            else -> ParticipantType.User
        }
        val message = TextChatMessage.newSendTextMessage(ctxApp, text, currentSession.identifier, currentSession.mDomainId,
            toType, currentSession.orgId, null, false, -1L, -1L, null)
        message.mDisplayName = currentSession.name
        message.mDisplayAvatar = currentSession.avatar
        etInput.setText("")
        ChatService.sendMessageOnBackground(currentSession, message)
    }

    companion object {
        const val DATA_NEW_MESSAGE = "DATA_NEW_MESSAGE"
        const val DATA_NEW_PIN_MESSAGE = "DATA_NEW_PIN_MESSAGE"
        const val DATA_ADD_PIN = "DATA_ADD_PIN"
        const val DATA_BOT_SELECT_ID = "DATA_BOT_SELECT_ID"
        const val DATA_BOT_SELECT_NAME = "DATA_BOT_SELECT_NAME"
    }
}
