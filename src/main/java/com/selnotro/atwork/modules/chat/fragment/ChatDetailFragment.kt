/*
 * The chat screen for one session. It builds its views in code and reads the session's messages
 * from ChatSessionDataWrap, redrawing them whenever a local broadcast arrives and sending read
 * receipts for what it shows. Typed text, rich text, locations and cards go straight to
 * ChatService. Images, videos, voice and files are first filed under the session as Sending and
 * uploaded to the media center; a MediaSendListener then sends each one once its media id comes
 * back. Pickers started from the "more" panel answer through onActivityResult by request code, and
 * image and video work runs on a shared single-thread executor that posts back to the main thread.
 */
package com.selnotro.atwork.modules.chat.fragment

import com.selnotro.atwork.modules.video.activity.VideoRecordOrTakePictureActivity
import com.selnotro.atwork.modules.video.model.ImageRequestAction
import com.selnotro.atwork.modules.video.model.VideoRecordOrTakePictureRequestAction
import com.selnotro.atwork.modules.video.model.VideoResult
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import com.rockerhieu.emojicon.EmojiconsFragment
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil
import com.selnotro.atwork.api.sdk.net.model.DownloadFileParamsMaker
import com.selnotro.atwork.api.sdk.net.model.UploadFileParamsMaker
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager
import com.selnotro.atwork.api.sdk.upload.model.response.MediaCompressResponseJson
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.chat.MeetingNoticeChatMessage
import com.selnotro.atwork.infrastructure.model.chat.VoipChatMessage
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.model.file.ImageItem
import com.selnotro.atwork.infrastructure.model.file.MediaItem
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.calendar.SchedulesInviteMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.HasFileStatus
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageContentInfo
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RichTextChatMessage
import com.selnotro.atwork.modules.richtext.RichEditorPageDialogFragment
import com.selnotro.atwork.infrastructure.model.SourceInfo
import com.selnotro.atwork.infrastructure.model.location.GetLocationInfo
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareBusinessCardChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareLocationChatMessage
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.group.module.UserSelectControlAction
import com.selnotro.atwork.modules.wallet_1.activity.GiveRedEnvelopeActivity
import com.velbevan.workplus.module.chat.activity.ShareLocationActivity
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.DiscussionNoteMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.Todo
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.BitmapUtil
import com.selnotro.atwork.infrastructure.utils.ImageShowHelper
import com.selnotro.atwork.infrastructure.utils.MicroVideoHelper
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptCacheDisk
import com.selnotro.atwork.modules.androidPermission.AndroidPermission
import com.selnotro.atwork.modules.chat.LabelViewWrapper
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.activity.ChatInfoActivity
import com.selnotro.atwork.modules.chat.adapter.ChatDetailListAdapterV2
import com.selnotro.atwork.modules.chat.component.ChatDetailInputView
import com.selnotro.atwork.modules.chat.component.ChatMoreView
import com.selnotro.atwork.modules.chat.component.ChatVoiceView
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.inter.ChatDetailInputListener
import com.selnotro.atwork.modules.chat.inter.ChatItemClickListener
import com.selnotro.atwork.modules.chat.inter.ChatItemLongClickListener
import com.selnotro.atwork.modules.chat.data.AnchorView
import com.selnotro.atwork.modules.chat.component.recyclerView.AllSelectPopUpView
import com.selnotro.atwork.modules.chat.util.MessageItemPopUpHelp
import com.selnotro.atwork.modules.chat.util.SelectHelper
import com.selnotro.atwork.modules.chat.util.TextMsgHelper
import com.selnotro.atwork.manager.FavoriteManager
import com.selnotro.atwork.modules.group.activity.TransferMessageActivity
import com.selnotro.atwork.modules.pin.manager.PinMessageManagerV2
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.infrastructure.newmessage.model.CarbonClient
import com.selnotro.atwork.modules.bot.service.BotManager
import com.selnotro.atwork.modules.bot.ui.component.BotCommandPopView
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.translate.Translator
import com.selnotro.translate.youdao.TranslateLanguageType
import com.velbevan.workplus.module.chat.activity.SelectMessagesActivity
import com.selnotro.atwork.modules.group.module.TransferMessageControlAction
import com.selnotro.atwork.modules.group.module.TransferMessageMode
import android.content.ClipData
import android.content.ClipboardManager
import com.selnotro.atwork.modules.chat.model.EntrySessionRequest
import com.selnotro.atwork.modules.chat.service.ChatSendOnMainViewService
import com.selnotro.atwork.modules.chat.service.ChatService
import com.selnotro.atwork.modules.chat.util.ApplicationHelper
import com.selnotro.atwork.modules.chat.util.AudioRecord
import com.selnotro.atwork.modules.chat.util.ChatDetailExposeBroadcastSender
import com.selnotro.atwork.modules.federation.activity.FederationChatInfoActivity
import com.selnotro.atwork.modules.file.activity.FileSelectActivity
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.selnotro.atwork.modules.image.activity.MediaPreviewActivity
import com.selnotro.atwork.modules.image.activity.MediaSelectActivity
import com.selnotro.atwork.services.ImSocketService
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.GifChatHelper
import com.selnotro.atwork.utils.ImageChatHelper
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.nanxing.R
import com.w6s.ctxApp
import android.os.SystemClock
import android.view.ViewConfiguration
import androidx.lifecycle.lifecycleScope
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage
import com.selnotro.atwork.manager.UserManager
import com.selnotro.atwork.modules.bing.activity.BingDetailActivity
import com.selnotro.atwork.modules.bing.util.BingHelper
import com.selnotro.atwork.modules.chat.activity.MsgContentDetailActivity
import com.selnotro.atwork.modules.chat.activity.MultiPartDetailActivity
import com.selnotro.atwork.modules.chat.util.ShareMsgHelper
import com.selnotro.atwork.modules.chat.util.DiscussionHelper
import com.selnotro.atwork.modules.contact.route.PersonalInfoRouter
import com.selnotro.atwork.modules.discussion.activity.DiscussionTodoAnalyseActivity
import com.selnotro.atwork.modules.discussion.manager.DiscussionTodoManager
import com.selnotro.atwork.modules.task.activity.TaskDetailActivity
import com.selnotro.atwork.modules.wallet_1.util.handleRedEnvelopeClick
import com.selnotro.atwork.modules.workStatus.ui.refreshChatDetailWorkStatusSnapshotUI
import kotlinx.coroutines.launch
import com.selnotro.atwork.infrastructure.newmessage.model.AtUser
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesListData
import com.selnotro.atwork.modules.calendar.activity.SchedulesDetailActivity
import java.io.File
import java.io.Serializable
import java.util.concurrent.Executors

/**
 * The chat screen: the session's messages (own ones on the right with their sending and read
 * state) and the input bar (text, press-to-talk voice, the "more" panel for photos, camera shots
 * and files). Images, files and voice are uploaded to the media center first and sent with their
 * media ids; received voice is downloaded so that it plays from the device. Reading the screen
 * sends read receipts for the messages received in it.
 */
class ChatDetailFragment : BackHandledFragment(), ChatItemClickListener, ChatItemLongClickListener {

    enum class ChatModel {
        COMMON,
        SELECT
    }

    /**
     * Read from the arguments in onViewCreated, and empty when none is given; the receiver and
     * every send read it, so nothing may touch it before that point.
     */
    private lateinit var sessionId: String
    /**
     * Null until it is found or entered. refreshMessages looks it up again while it is null, and
     * every send returns early without it.
     */
    private var session: Session? = null

    /**
     * Shows the session's name, or its id when the session has no name; refreshMessages keeps it
     * in step with renames.
     */
    private lateinit var tvTitle: TextView
    /** Under the title: the work status of the colleague that a user chat is with. */
    private lateinit var workStatus: LabelViewWrapper
    /**
     * Stacks from the end, so a short chat sits at the bottom next to the input rather than at the
     * top.
     */
    private lateinit var rvMessages: RecyclerView
    private lateinit var chatDetailInputView: ChatDetailInputView
    /**
     * The press-to-talk panel. It stays hidden until voiceShow, and inputShow and emoticonsShow
     * hide it again.
     */
    private lateinit var chatVoiceView: ChatVoiceView
    /**
     * The "more" panel (photo, camera, file, location, card, red envelope); moreFunctionShow
     * toggles it and hidePanels closes it.
     */
    private lateinit var chatMoreView: ChatMoreView
    /** The emoji panel (its grid is added the first time it opens). */
    private lateinit var emojiPanel: FrameLayout
    /** The chat's bots and their commands, over the input while it starts with "/". */
    private var botCommandPopup: android.widget.PopupWindow? = null

    /** The picked bot command's display text and carbon clients: sent with the text while it holds that display text. */
    private var botCommand: Pair<String, List<CarbonClient>>? = null
    /**
     * The input bar's text field, taken from chatDetailInputView in onCreateView; code outside can
     * read it, but only this class sets it.
     */
    lateinit var etInput: EditText
        private set

    /**
     * Null until onViewCreated builds it; refreshMessages does nothing while it is null.
     */
    private var adapter: ChatDetailListAdapterV2? = null
    /**
     * Sends read receipts one at a time off the main thread; onDestroy shuts it down, and receipts
     * already queued still run.
     */
    private val receiptExecutor = Executors.newSingleThreadExecutor()
    /**
     * Replaced by a fresh recorder on each press; recordCancel and recordEnd act on the latest
     * one.
     */
    private var audioRecord: AudioRecord? = null
    /** Where the camera writes the shot (kept for the CAMERA_REQUEST result). */
    private var photoPath: String? = null
    /** The last text tap (the item's tag) and when: a second one soon after is a double tap. */
    private var lastTextTap: String? = null
    /**
     * An uptime in milliseconds, compared with the system double-tap timeout in textClick.
     */
    private var lastTextTapTime = 0L
    /** The members mentioned (by an avatar's long press) since the last text sent. */
    private val atUsers = ArrayList<AtUser>()
    /** Media ids of received voice already asked for. */
    private val voiceDownloads = HashSet<String>()
    /** The removal was told (a text refused after it tells it again). */
    private var kicked = false
    /** The message that the chat opens at (a search hit, a pin's "Show in chat", a task's source message), until it is shown. */
    private var openAtMessageId: String? = null
    /** The newest message shown: a refresh that brings a newer one goes to the end, any other keeps the reader's place. */
    private var lastMessageId: String? = null

    /**
     * Every action registered in onViewCreated arrives here. The rich text, closing and removal
     * actions are matched by name; all the others (message list, streaming, meeting, red packet,
     * pin) fall to the last branch and redraw the list.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                // The editor's rich text arrives as JSON and is sent to this session; a broadcast
                // without that extra sends nothing.
                ACTION_RICH_TEXT -> intent.getStringExtra("DATA_RICH_TEXT")?.let { sendRichText(it) }
                ACTION_RICH_TEXT_CLEAR_INPUT -> etInput.setText("")
                // The screen closes only when the broadcast names this session; other chats ignore
                // it.
                ChatDetailExposeBroadcastSender.DO_NOT_CHECK_SESSION -> {
                    if (sessionId == intent.getStringExtra(ChatDetailExposeBroadcastSender.DATA_SESSION_ID)) {
                        activity?.finish()
                    }
                }
                // removed from the discussion, or it was disbanded: the chat tells so
                DiscussionHelper.SESSION_INVALID -> if (sessionId == intent.getStringExtra(DiscussionHelper.SESSION_INVALID_ID) && false == activity?.isFinishing && !kicked) {
                    // Set before the dialog opens, so a second invalid broadcast for the same
                    // session shows no second dialog.
                    kicked = true
                    // The dialog text depends on the broadcast's invalid type, which is -1 when
                    // the extra is missing; closing the dialog finishes the chat.
                    showKickDialog(ChatListFragment.getSessionInvalidContent(intent.getIntExtra(DiscussionHelper.SESSION_INVALID_TYPE, -1))) { finish() }
                }
                // a closed chat (finishing) redraws no more: it would send receipts and store its session again
                else -> if (false == activity?.isFinishing) refreshMessages()
            }
        }
    }

    /**
     * Builds the layout top to bottom: the title bar (title with a back button on the left), the
     * work-status row, the message list, the input bar, and then the voice, more and emoji panels,
     * all hidden at first. Ids are given to the pieces that other code finds by id, such as the
     * emoji container that the emoji fragment is added into.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // 48dp in pixels (for example 144 px at density 3). It is the title bar's height, the back
        // button's size and the title's side padding, so a centred title never runs under the back
        // button.
        val finger = DensityUtil.dip2px(context, 48f)
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        tvTitle = TextView(context).apply {
            id = R.id.title_bar_common_title
            textSize = 17f
            gravity = Gravity.CENTER
            setPadding(finger, 0, finger, 0)
        }
        val titleBar = FrameLayout(context).apply { addView(tvTitle, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, finger)) }
        // The title bar's back closes the chat, as the system back does.
        titleBar.addView(ImageView(context).apply { id = R.id.title_bar_common_back; setImageResource(R.mipmap.icon_back); scaleType = ImageView.ScaleType.CENTER; setOnClickListener { finish() } }, FrameLayout.LayoutParams(finger, finger, Gravity.START or Gravity.CENTER_VERTICAL))
        root.addView(titleBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // A row with a 40x40 px icon and 12sp text. It starts hidden, and onViewCreated fills it
        // only for a user chat.
        workStatus = LabelViewWrapper(LinearLayout(context).apply { gravity = Gravity.CENTER; visibility = View.GONE }, ImageView(context), null, TextView(context).apply { textSize = 12f })
        (workStatus.parentLabel as LinearLayout).apply { addView(workStatus.ivLabel0, LinearLayout.LayoutParams(40, 40)); addView(workStatus.tvLabel) }
        root.addView(workStatus.parentLabel, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        rvMessages = RecyclerView(context).apply {
            id = R.id.chat_detail_list_view
            layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        }
        // Height 0 with weight 1, so the list takes whatever height the title, status row, input
        // and open panels leave.
        root.addView(rvMessages, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        chatDetailInputView = ChatDetailInputView(context).apply { id = R.id.chat_detail_input_include }
        etInput = chatDetailInputView.emojiIconEditText
        root.addView(chatDetailInputView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        chatVoiceView = ChatVoiceView(context).apply { id = R.id.chat_detail_chat_voice_view; visibility = View.GONE }
        // 160dp converted to pixels by the screen density; at density 2.75 that is 440 px. The
        // emoji panel below uses 200dp the same way.
        root.addView(chatVoiceView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (160 * context.resources.displayMetrics.density).toInt()))
        chatMoreView = ChatMoreView(context).apply { id = R.id.chat_detail_chat_more_view; visibility = View.GONE }
        root.addView(chatMoreView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        emojiPanel = FrameLayout(context).apply { id = R.id.rich_chat_emojicon; visibility = View.GONE }
        root.addView(emojiPanel, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (200 * context.resources.displayMetrics.density).toInt()))
        return root
    }

    /**
     * The order matters. The ids come from the arguments before the session lookup, the adapter
     * exists before the first refreshMessages, and the receiver is registered before that refresh,
     * so no broadcast between filing and drawing is lost.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sessionId = arguments?.getString(ChatDetailActivity.IDENTIFIER) ?: ""
        // Set by a search hit, a pin or a task that opens the chat at one message; refreshMessages
        // clears it once that message is on screen.
        openAtMessageId = arguments?.getString(ChatDetailActivity.DATA_MESSAGE_ID)
        // A session that is not in memory is entered with only its id, so the chat opens even for
        // a contact with no session yet. If storing it fails, entrySessionSafely falls back to the
        // copy already placed in memory.
        session = ChatSessionDataWrap.getInstance().getSessionSafely(sessionId, null)
            ?: ChatSessionDataWrap.getInstance().entrySessionSafely(EntrySessionRequest.newRequest().setIdentifier(sessionId))
        // An entered session may still have no name; the id is shown until showPersonsName finds
        // one.
        tvTitle.text = session?.name ?: sessionId
        showPersonsName()
        // Only a chat with a single user shows that colleague's work status; discussions and apps
        // leave the row hidden.
        if (true == session?.isUserType) workStatus.refreshChatDetailWorkStatusSnapshotUI(sessionId)
        // The title opens the chat's information (a federation chat has its own screen).
        tvTitle.setOnClickListener { session?.let { startActivity(chatInfoIntent(it)) } }
        // Session is non-null here because entrySessionSafely returns a Session or throws. The
        // adapter starts empty and the first refreshMessages fills it.
        adapter = ChatDetailListAdapterV2(requireActivity(), emptyList(), session!!, null)
        adapter!!.setChatItemClickListener(this)
        rvMessages.adapter = adapter
        chatDetailInputView.setFragment(this)
        chatDetailInputView.setChatDetailInputListener(inputListener)
        chatVoiceView.setChatDetailInputListener(inputListener)
        chatMoreView.setChatMoreViewListener(moreListener)
        ImSocketService.checkConnection(ctxApp)
        val filter = IntentFilter().apply {
            addAction(ChatDetailExposeBroadcastSender.REFRESH_MESSAGE_LIST)
            addAction(ChatDetailExposeBroadcastSender.REFRESH_MESSAGE_LIST_STREAMING)
            addAction(ChatDetailExposeBroadcastSender.REFRESH_MEETING_LIST)
            addAction(ChatDetailExposeBroadcastSender.REFRESH_RED_PACKET_LIST)
            addAction(ChatDetailExposeBroadcastSender.DO_NOT_CHECK_SESSION)
            addAction("PIN_MESSAGE_RECEIVED") // a pin or unpin (PinEventDispatcher): the rows redraw their pin marks
            addAction(DiscussionHelper.SESSION_INVALID)
            addAction(ACTION_RICH_TEXT)
            addAction(ACTION_RICH_TEXT_CLEAR_INPUT)
        }
        // Registered on the app-wide LocalBroadcastManager and removed in onDestroyView, so the
        // receiver lives exactly as long as the views it draws into.
        LocalBroadcastManager.getInstance(ctxApp).registerReceiver(refreshReceiver, filter)
        // The first draw also scrolls to the newest message and sends receipts for what is unread.
        refreshMessages()
    }

    /** A chat with a person that has no name yet (opened by the person's id) takes the person's name. */
    private fun showPersonsName() {
        // Works on the session seen now; the callback writes to that same object even if the field
        // changes later.
        val current = session ?: return
        // Goes on only for a session without a name that is a user chat or has no type yet;
        // discussions and apps keep their name as it is.
        if (!current.name.isNullOrEmpty() || (null != current.type && SessionType.User != current.type)) return
        // The user query may answer after the view is gone. The name is still stored, but the
        // title is set only while the fragment is added.
        UserManager.getInstance().queryUserByUserId(ctxApp, current.identifier, current.mDomainId) { user: User? ->
            user?.showName?.takeIf { it.isNotEmpty() }?.let {
                current.name = it
                // A session entered with an id alone has no type; finding a person by that id
                // makes it a user chat.
                if (null == current.type) current.type = SessionType.User
                // Kept in memory and stored, so the session list shows the new name as well.
                ChatSessionDataWrap.getInstance().updateSession(current)
                if (isAdded) tvTitle.text = it
            }
        }
    }

    /**
     * Federation chats open their own info screen with the whole session; every other type, a null
     * type included, opens the common one with its type, id, domain and org.
     */
    private fun chatInfoIntent(session: Session): Intent = when (session.type) {
        SessionType.FederationUser, SessionType.FederationDiscussion -> FederationChatInfoActivity.getIntent(session)
        else -> ChatInfoActivity.getIntent(session.type, session.identifier, session.mDomainId, session.orgId)
    }

    /**
     * The receiver goes first, so no broadcast can reach views that are being torn down. Voice
     * playback then stops, and the bot popup is dismissed so it does not outlive its anchor.
     */
    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(ctxApp).unregisterReceiver(refreshReceiver)
        AudioRecord.stopPlaying()
        botCommandPopup?.dismiss()
        botCommandPopup = null
        super.onDestroyView()
    }

    /**
     * Runs after onDestroyView, so no refresh can queue more receipts once the executor is shut
     * down.
     */
    override fun onDestroy() {
        receiptExecutor.shutdown()
        super.onDestroy()
    }

    /**
     * Back always closes the chat and reports that it was handled, so the activity does not handle
     * it a second time.
     */
    override fun onBackPressed(): Boolean {
        finish()
        return true
    }

    /** Redraws the list and tells the senders that the received messages shown here are read. */
    fun refreshMessages() {
        // A session removed and added back (for example by a new message) is picked up again here.
        if (null == session) {
            session = ChatSessionDataWrap.getInstance().getSession(sessionId)
        }
        // the title follows the session's name (e.g. a discussion renamed)
        session?.name?.let { tvTitle.text = it }
        // Nothing can be drawn before onViewCreated has built the adapter.
        val listAdapter = adapter ?: return
        // Sorted by delivery time. The first call for a session also reads up to 200 stored
        // messages before the ones in memory join them.
        val messages = ChatSessionDataWrap.getInstance().getMessages(sessionId)
        listAdapter.setMessages(messages)
        listAdapter.notifyDataSetChanged()
        // For example, opened at a message that now sits at index 37: row 37 is scrolled to the
        // top with offset 0 and the target is cleared, so later refreshes do not jump back. When
        // the message is not loaded yet (index -1), the target stays for a later refresh.
        val openAt = messages.indexOfFirst { it.deliveryId == openAtMessageId }
        if (openAt >= 0) {
            openAtMessageId = null
            (rvMessages.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(openAt, 0)
        } else if (listAdapter.itemCount > 0 && messages.lastOrNull()?.deliveryId != lastMessageId) {
            // The list scrolls to the end only when the newest message changed. If the last id was
            // "a" and a refresh brings "b", it scrolls; a read-mark change that keeps "b" last
            // does not. The first draw (last id null) always goes to the end.
            rvMessages.scrollToPosition(listAdapter.itemCount - 1)
        }
        lastMessageId = messages.lastOrNull()?.deliveryId
        // Voice playback reads from the device, so received voice is fetched as soon as it is
        // listed, not when it is tapped.
        downloadReceivedVoices(messages)
        sendReadReceipts()
    }

    /** Received voice is fetched by its media id to where AudioRecord plays it from. */
    private fun downloadReceivedVoices(messages: List<ChatPostMessage>) {
        // Only voice messages in the list are looked at; other kinds need no download here.
        for (voice in messages.filterIsInstance<VoiceChatMessage>()) {
            val mediaId = voice.mediaId
            // Skips the user's own voice, voice without a media id, and any media id already asked
            // for. add returns false for a repeat, so each id is handled once per screen,
            // including ids whose file is already on disk.
            if (ChatSendType.RECEIVER != voice.chatSendType || mediaId.isNullOrEmpty() || !voiceDownloads.add(mediaId)) {
                continue
            }
            val path = VoiceChatMessage.getAudioPath(ctxApp, mediaId)
            // A file already at the path is not fetched again, for example one downloaded by an
            // earlier visit to this chat.
            if (!File(path).exists()) {
                MediaCenterNetManager(ctxApp).downloadFile(DownloadFileParamsMaker.newRequest()
                    .setDownloadId(mediaId).setMediaId(mediaId).setDownloadPath(path))
            }
        }
    }

    private fun sendReadReceipts() {
        val currentSession = session ?: return
        // readUnreadMessages marks the messages LocalRead in memory at once, so the next refresh
        // does not send the same receipts again while these are still going out.
        val unread = ChatSessionDataWrap.getInstance().readUnreadMessages(sessionId)
        if (unread.isEmpty()) {
            return
        }
        // Receipts go by delivery id, one call per refresh for the whole batch.
        val ids = unread.map { it.deliveryId }.toHashSet()
        receiptExecutor.execute { ChatService.sendSessionReceiptsSync(ctxApp, currentSession, ids) }
    }

    /**
     * Maps the session type to the receiver type that outgoing messages carry. A discussion maps
     * to Discussion, the four app types map to App, and everything else (user, federation types, a
     * null type) maps to User.
     */
    private fun toType(session: Session): ParticipantType = when (session.type) {
        SessionType.Discussion -> ParticipantType.Discussion
        SessionType.Service, SessionType.LightApp, SessionType.NativeApp, SessionType.SystemApp -> ParticipantType.App
        else -> ParticipantType.User
    }

    /** Sends the text to this session; empty text is not sent. */
    fun sendText(text: String) {
        // Whitespace-only text such as "   " is not sent, and the input keeps it.
        if (text.isBlank()) {
            return
        }
        val currentSession = session ?: return
        val message = TextChatMessage.newSendTextMessage(ctxApp, text, currentSession.identifier, currentSession.mDomainId,
            toType(currentSession), currentSession.orgId, null, false, -1L, -1L, null)
        // The session's own name and avatar travel with the message, as the discussion builder in
        // ChatSessionDataWrap expects on the other side.
        message.mDisplayName = currentSession.name
        message.mDisplayAvatar = currentSession.avatar
        // Only members whose "@name" is still in the text are mentioned. If Ann was mentioned by
        // long press and "@Ann" was then deleted, she is not sent. The list is cleared after every
        // send either way.
        atUsers.filter { text.contains("@" + it.mName) }.takeIf { it.isNotEmpty() }?.let { message.setAtUsers(ArrayList(it)) }
        atUsers.clear()
        // The picked bot command's carbon clients go along only while the text still contains its
        // display text; editing the command away sends plain text.
        botCommand?.takeIf { text.contains(it.first) }?.let { message.carbonClients = it.second }
        botCommand = null
        // Cleared before the send is queued, so the input is empty at once even though sending
        // happens in the background.
        etInput.setText("")
        ChatService.sendMessageOnBackground(currentSession, message)
    }

    /** Sends the rich text that the editor made (its JSON) to this session. */
    fun sendRichText(json: String) {
        // Unlike sendText, there is no blank check here; the editor decides what it sends.
        val currentSession = session ?: return
        val message = RichTextChatMessage.newSendRichTextMessage(ctxApp, json, currentSession.identifier, currentSession.mDomainId,
            toType(currentSession), currentSession.avatar, currentSession.name, BodyType.RichText, currentSession.orgId, false, -1L, -1L, null)
        ChatService.sendMessageOnBackground(currentSession, message)
    }

    /** Sends where the user is (the location-sharing screen's answer) to this session. */
    private fun sendLocation(location: GetLocationInfo) {
        val currentSession = session ?: return
        // The place name falls back in order: the area name, then the address, then the
        // coordinates as "lat, lng" (for example "31.2, 121.4") when both are empty.
        val message = ShareLocationChatMessage.newLocationBuilder().setLongitude(location.longitude).setLatitude(location.latitude)
            .setAddress(location.address).setName(location.aoiName?.takeIf { it.isNotEmpty() } ?: location.address?.takeIf { it.isNotEmpty() } ?: "${location.latitude}, ${location.longitude}")
            .setTo(currentSession.identifier).setToDomainId(currentSession.mDomainId).setToType(toType(currentSession))
            .setDisplayName(currentSession.name).setDisplayAvatar(currentSession.avatar).setOrgId(currentSession.orgId).build()
        message.buildSenderInfo(ctxApp)
        ChatService.sendMessageOnBackground(currentSession, message)
        // Closes the panels after the location is queued.
        hidePanels()
    }

    /** Sends the picked person as a business card to this session. */
    private fun sendCard(contact: ShowListItem) {
        val currentSession = session ?: return
        // A picked item that is already a User is used directly; otherwise the local user is
        // looked up. It is needed only for the signature, which stays null for an unknown person.
        val user = contact as? User ?: UserManager.getInstance().queryLocalUser(contact.id)
        val message = ShareBusinessCardChatMessage.newBusinessCardBuilder().setContactUserId(contact.id).setContactUserDomainId(contact.domainId)
            .setContactName(contact.title).setContactAvatar(contact.avatar).setContactSignature(user?.mSignature)
            .setTo(currentSession.identifier).setToDomainId(currentSession.mDomainId).setToType(toType(currentSession))
            .setDisplayName(currentSession.name).setDisplayAvatar(currentSession.avatar).setOrgId(currentSession.orgId).build()
        message.buildSenderInfo(ctxApp)
        ChatService.sendMessageOnBackground(currentSession, message)
        hidePanels()
    }

    /** Sends a recorded voice (the file at audioPath, duration in seconds) to this session. */
    fun sendVoice(audioPath: String, duration: Int) {
        val currentSession = session ?: return
        val message = VoiceChatMessage.newSendVoiceMessage(ctxApp, audioPath, duration, ApplicationHelper.getLoginUserSync(),
            currentSession.identifier, null, toType(currentSession), currentSession.mDomainId, BodyType.Voice, currentSession.orgId, null,
            false, -1L, -1L, null)
        // The voice goes through the same upload path as other media, but as type VOICE and
        // without a checksum.
        sendWithUpload(currentSession, MediaCenterNetManager.COMMON_FILE, VoiceChatMessage.getAudioPath(ctxApp, message.deliveryId), message,
            MediaCenterNetManager.UploadType.VOICE, false)
    }

    /**
     * Sends a picked image: its thumbnail goes in the message, a compressed copy (or in full mode
     * the picked file itself) is uploaded. GIFs are kept byte for byte. Runs off the main thread.
     */
    private fun sendImage(pickedPath: String, fullMode: Boolean) {
        // Called on mediaExecutor, so the compression and disk writes below stay off the main
        // thread.
        val currentSession = session ?: return
        // The picked path may point into the encrypted cache; this yields the original file's path
        // to read from.
        val path = EncryptCacheDisk.getInstance().getOriginalFilePathAndCheck(pickedPath, false)
        val gif = GifChatHelper.isGif(path)
        // A GIF gets no thumbnail here, so its animation is never re-encoded into a still image.
        val thumbnail = if (gif) null else ImageShowHelper.compressImageForThumbnail(path)
        val message = ImageChatMessage.newSendImageMessage(ctxApp, thumbnail, ApplicationHelper.getLoginUserSync(), currentSession.identifier,
            toType(currentSession), currentSession.mDomainId, gif, BodyType.Image, currentSession.orgId, null, false, -1L, -1L, null)
        // Both the thumbnail and the saved copy are filed under the message's delivery id, which
        // is known before any upload.
        ImageShowHelper.saveThumbnailImage(ctxApp, message.deliveryId, thumbnail)
        // A GIF's bytes are saved as they were read; any other image is compressed first.
        val saved = ImageShowHelper.saveOriginalImage(ctxApp, message.deliveryId,
            if (gif) FileUtil.readFile(path) else ImageShowHelper.compressImageForCamera(path))
        message.filePath = saved
        // In full mode a non-GIF keeps the picked file's own path as its full image. A GIF always
        // goes from its saved copy.
        if (fullMode && !gif) {
            message.fullImgPath = path
        }
        // Width and height come from the very file that will be uploaded: the picked file in full
        // mode, the saved copy otherwise.
        ImageChatHelper.setImageMessageInfo(message, if (message.isFullMode) path else saved)
        // sendWithUpload shows toasts and hides panels, which touch views, so it is posted to the
        // main thread.
        mainHandler.post {
            // Full mode uploads the picked file as IMAGE_FULL_FILE, which answers two media ids
            // (see uploadSuccess); otherwise the saved copy goes as IMAGE_FILE.
            sendWithUpload(currentSession, if (message.isFullMode) MediaCenterNetManager.IMAGE_FULL_FILE else MediaCenterNetManager.IMAGE_FILE,
                if (message.isFullMode) path else saved, message, MediaCenterNetManager.UploadType.CHAT_IMAGE, true)
        }
    }

    /** Sends a recorded video (the capture screen's file) with its first frame as the cover. Runs off the main thread. */
    private fun sendMicroVideo(video: VideoResult) {
        val currentSession = session ?: return
        val message = MicroVideoChatMessage.newSendMicroVideoMessage(ctxApp, video.path, null, ApplicationHelper.getLoginUserSync(),
            currentSession.identifier, toType(currentSession), currentSession.mDomainId, currentSession.orgId)
        // The cover is the video's first frame, compressed to the chat thumbnail size before the
        // message is shown.
        message.thumbnails = BitmapUtil.compressImageForQuality(MicroVideoHelper.getVideoBitmap(ctxApp, message), AtworkConfig.CHAT_THUMB_SIZE)
        mainHandler.post {
            sendWithUpload(currentSession, MediaCenterNetManager.COMMON_FILE, video.path, message, MediaCenterNetManager.UploadType.CHAT_FILE, true)
        }
    }

    /** Sends a picked file; one that already has a media id is linked to a new one, not uploaded again. */
    private fun sendFile(fileData: FileData) {
        val currentSession = session ?: return
        // With the expiry feature on, a file sent now expires chatFileExpiredDay days later (for
        // example 7 gives now plus 7 days in milliseconds). Otherwise the value is -1.
        val expired = DomainSettingsManager.getInstance().let {
            if (it.handleChatFileExpiredFeature()) TimeUtil.getTimeInMillisDaysAfter(it.chatFileExpiredDay) else -1L
        }
        val message = FileTransferChatMessage.newFileTransferChatMessage(ctxApp, fileData, ApplicationHelper.getLoginUserSync(),
            currentSession.identifier, null, toType(currentSession), currentSession.mDomainId, BodyType.File, currentSession.orgId, null, expired, null)
        // A file that already has a media id (for example one forwarded from the media center) is
        // linked, not uploaded. An empty answer keeps the old id, and the message is marked sent
        // and queued either way, without a Sending stage.
        if (!message.mediaId.isNullOrEmpty()) {
            MediaCenterNetManager.linkMedia(ctxApp, message.mediaId) { mediaId ->
                if (mediaId.isNotEmpty()) {
                    message.mediaId = mediaId
                }
                message.fileStatus = FileStatus.SENDED
                ChatService.sendMessageOnBackground(currentSession, message)
            }
            return
        }
        // Every other file is uploaded from its local path with a checksum.
        sendWithUpload(currentSession, MediaCenterNetManager.COMMON_FILE, fileData.filePath, message, MediaCenterNetManager.UploadType.CHAT_FILE, true)
    }

    /** Shows the message as sending, uploads its file and sends it once the media id is back. */
    private fun sendWithUpload(session: Session, type: String, filePath: String?, message: ChatPostMessage,
                               uploadType: MediaCenterNetManager.UploadType, needCheckSum: Boolean) {
        // A missing or absent file only shows a toast; nothing is filed, so the chat shows no
        // message for it.
        if (filePath.isNullOrEmpty() || !File(filePath).exists()) {
            AtworkToast.showResToast(R.string.upload_file_error)
            return
        }
        // Marks the message as the user's own, still sending and unread by the other side; the
        // list draws it that way until the upload answers.
        message.chatSendType = ChatSendType.SENDER
        message.chatStatus = ChatStatus.Sending
        message.read = ReadStatus.Unread
        // The message stays marked as streaming until uploadSuccess or uploadFailed removes it.
        ChatSessionDataWrap.getInstance().addChatInFileStreaming(session.identifier, message.deliveryId)
        // Filed on the receive thread, so the list and the session summary show the message while
        // its file is still uploading.
        ChatSessionDataWrap.getInstance().asyncReceiveMessage(message, false)
        // Registered before the upload starts, so the listener is in place whenever the upload
        // answers; the listener removes itself on success or failure.
        MediaCenterNetManager.addMediaUploadListener(MediaSendListener(session, message, uploadType))
        // A full image goes through its own upload call, keyed by delivery id only; all other
        // types pass the type, path and checksum flag.
        if (MediaCenterNetManager.IMAGE_FULL_FILE == type) {
            MediaCenterNetManager.uploadFullImageFile(ctxApp, message.deliveryId, filePath)
        } else {
            MediaCenterNetManager.uploadFile(ctxApp, UploadFileParamsMaker.newRequest().setType(type).setMsgId(message.deliveryId)
                .setFilePath(filePath).setNeedCheckSum(needCheckSum))
        }
        hidePanels()
    }

    /** Drives one media message through its upload: the media id goes in, then it is sent. */
    private class MediaSendListener(
        private val session: Session,
        private val message: ChatPostMessage,
        private val uploadType: MediaCenterNetManager.UploadType
    ) : MediaCenterNetManager.MediaUploadListener {

        /**
         * Ties this listener to the upload started with the same delivery id.
         */
        override fun getMsgId(): String = message.deliveryId

        override fun getType(): MediaCenterNetManager.UploadType = uploadType

        override fun uploadSuccess(mediaInfo: String) {
            // Each media kind sent through sendWithUpload stores the media id it got; the cast to
            // HasFileStatus below relies on the message being one of these four kinds.
            when (message) {
                is ImageChatMessage -> if (message.isFullMode) {
                    // Full mode answers both ids: the original's and the compressed copy's.
                    val json = JsonUtil.fromJson(mediaInfo, MediaCompressResponseJson::class.java)
                    // The original's id becomes the full media id and the compressed copy's id
                    // becomes the message's media id, so the chat can show the smaller one first.
                    message.fullMediaId = json.mMediaCompressInfo.mOriginalImg.mMediaId
                    message.mediaId = json.mMediaCompressInfo.mCompressImg.mMediaId
                } else {
                    message.mediaId = mediaInfo
                }
                is FileTransferChatMessage -> message.mediaId = mediaInfo
                is MicroVideoChatMessage -> message.mediaId = mediaInfo
                is VoiceChatMessage -> message.mediaId = mediaInfo
            }
            (message as HasFileStatus).fileStatus = FileStatus.SENDED
            // The listener leaves first, then the streaming mark, and only then is the message
            // with its media id handed to the IM connection.
            MediaCenterNetManager.removeMediaUploadListener(this)
            ChatSessionDataWrap.getInstance().removeChatInFileStreaming(session.identifier, message.deliveryId)
            ChatSendOnMainViewService.sendNewMessageToIM(session, message)
        }

        /**
         * A BROKEN upload shows no toast and stays in the upload fail list; any other code shows a
         * toast and drops it. In both cases the message is marked failed and not sent.
         */
        override fun uploadFailed(errorCode: Int, errorMsg: String?, doRefreshView: Boolean) {
            if (errorCode != MediaCenterHttpURLConnectionUtil.BROKEN) {
                AtworkToast.sendToastDependOnActivity(R.string.upload_file_error)
                MediaCenterNetManager.removeUploadFailList(msgId)
            }
            (message as HasFileStatus).fileStatus = FileStatus.SEND_FAIL
            message.chatStatus = ChatStatus.Not_Send
            MediaCenterNetManager.removeMediaUploadListener(this)
            ChatSessionDataWrap.getInstance().removeChatInFileStreaming(session.identifier, message.deliveryId)
            // Registered send-fail listeners hear the delivery id, and the list is redrawn with
            // the failed state.
            ChatSessionDataWrap.getInstance().notifyMessageSendFail(message.deliveryId)
            ChatDetailExposeBroadcastSender.refreshMessageListViewUI()
        }

        override fun uploadProgress(progress: Double) {
        }
    }

    /**
     * Each request code reads its own extras; a code not listed here is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result but a cancel is a pick (the image picker also answers 272 from its preview).
        if (Activity.RESULT_CANCELED == resultCode) {
            hidePanels()
            return
        }
        when (requestCode) {
            PHOTO_REQUEST -> {
                @Suppress("UNCHECKED_CAST")
                val picks = data?.getSerializableExtra("GET_IMAGE_LIST_FLAG") as? List<MediaItem> ?: return
                val fullMode = data.getBooleanExtra("DATA_SELECT_FULL_MODE", false)
                // Empty files are skipped. Each image is queued on the single media thread, so the
                // images are compressed and filed one after another in picked order.
                picks.filter { !FileUtil.isEmptySize(it.filePath) }.forEach { item ->
                    mediaExecutor.execute { sendImage(item.filePath!!, fullMode) }
                }
            }
            // The capture screen answers either a recorded video or a shot's file path.
            CAMERA_REQUEST -> {
                // a long press records a video, sent as it is; a tap's picture goes to the editor first
                data?.getParcelableExtra<VideoResult>("DATA_VIDEO_RECORD_RESPONSE")?.let { video ->
                    mediaExecutor.execute { sendMicroVideo(video) }
                    return
                }
                // Kept in photoPath as well, so the editor's result can fall back to the shot if
                // it returns no path.
                data?.getStringExtra("DATA_FILE_PATH")?.let { photoPath = it }
                // The shot is passed as a one-item list, the shape the preview screen reads.
                val shot = ArrayList<MediaItem>().apply { add(ImageItem().apply { filePath = photoPath }) }
                startActivityForResult(MediaPreviewActivity.getImagePreviewIntent(activity, MediaPreviewActivity.FromAction.CAMERA)
                    .putExtra("image_select_list", shot as Serializable), CAMERA_EDIT_REQUEST)
            }
            CAMERA_EDIT_REQUEST -> {
                // The edited image's path, or the unedited shot when the editor gave none.
                val path = data?.getStringExtra("data_img_path")?.takeIf { it.isNotEmpty() } ?: photoPath
                // An empty or missing file is not sent.
                if (!FileUtil.isEmptySize(path)) {
                    mediaExecutor.execute { sendImage(path!!, false) }
                }
            }
            LOCATION_REQUEST -> data?.getParcelableExtra<GetLocationInfo>("CURRENT_LOCATION")?.let { sendLocation(it) }
            CARD_REQUEST -> {
                // The people picker leaves its choice in the shared SelectedContactList. The first
                // entry is sent and the list is cleared, so a later pick starts empty.
                val picked = SelectedContactList.getContactList().firstOrNull() ?: return
                SelectedContactList.getContactList().clear()
                sendCard(picked)
            }
            MULTI_SELECT_REQUEST -> {
                // The picked delivery ids select messages from those in memory, which are
                // forwarded together in time order.
                val picked = data?.getStringArrayListExtra("DATA_PRE_SELECT_LIST") ?: return
                forward(ChatSessionDataWrap.getInstance().getMessages(sessionId).filter { it.deliveryId in picked })
            }
            FILE_REQUEST -> {
                @Suppress("UNCHECKED_CAST")
                (data?.getSerializableExtra("GET_FILE_LIST_FLAG") as? List<FileData>)?.forEach { sendFile(it) }
            }
        }
    }

    /**
     * Closes the emoji and "more" panels and turns the input's toggle back to its "more" image;
     * the voice panel is left as it is.
     */
    private fun hidePanels() {
        emojiPanel.visibility = View.GONE
        chatMoreView.visibility = View.GONE
        chatDetailInputView.showMoreImage()
    }

    private val moreListener = object : ChatMoreView.ChatMoreViewListener {
        override fun photoClick() {
            // The picker opens only once storage access is granted; it is asked to offer full-size
            // sending.
            AndroidPermission.checkRequestStoragePermissions(requireActivity()) {
                val intent = MediaSelectActivity.getIntent(ctxApp).putExtra("DATA_OPEN_FULL_MODE_SELECT", true)
                intent.type = "image/*"
                startActivityForResult(intent, PHOTO_REQUEST)
            }
        }

        override fun cameraClick() {
            // Opens the capture screen for a shot; a long press there can record a video instead
            // (see CAMERA_REQUEST).
            startActivityForResult(VideoRecordOrTakePictureActivity.getStartVideoRecordOrTakePictureIntent(requireActivity(),
                VideoRecordOrTakePictureRequestAction(ImageRequestAction())), CAMERA_REQUEST)
        }

        override fun fileClick() {
            AndroidPermission.checkRequestStoragePermissions(requireActivity()) {
                startActivityForResult(FileSelectActivity.getIntent(ctxApp, FileSelectActivity.SelectMode.SEND, true, false), FILE_REQUEST)
            }
        }

        /** The location-sharing screen finds where the user is; its answer is sent as a location. */
        override fun locationClick() {
            startActivityForResult(ShareLocationActivity.getIntent(requireActivity()), LOCATION_REQUEST)
        }

        /** One person picked from the people picker is sent as a business card. */
        override fun cardClick() {
            SelectedContactList.getContactList().clear()
            // At most one person can be picked, since a card names a single person.
            startActivityForResult(UserSelectActivity.getIntent(requireActivity(), UserSelectControlAction().apply {
                max = 1
                selectMode = UserSelectActivity.SelectMode.SELECT
            }), CARD_REQUEST)
        }

        /** A red envelope for this chat (one person's, or a discussion's to share). */
        override fun giveRedEnvelope() {
            // Nothing opens before the session is known.
            session?.let { startActivity(GiveRedEnvelopeActivity.getIntent(requireActivity(), SourceInfo(it))) }
        }
    }

    private val inputListener = object : ChatDetailInputListener {
        override fun inputShow() {
            // Typing takes the whole bottom area: the voice panel and both other panels close.
            chatVoiceView.visibility = View.GONE
            hidePanels()
        }

        override fun showDiscussionNote(show: Boolean) {}

        // The system cancelled the touch (for example a call came in): the recording dialog closes
        // and the recording is dropped.
        override fun onSystemCancel() {
            chatVoiceView.dismissRecordingDialog()
            recordCancel()
        }

        // A toggle. When "more" is hidden it opens and the input shows the close image; a second
        // tap hides it and shows "more" again. The emoji panel always closes.
        override fun moreFunctionShow() {
            val show = View.VISIBLE != chatMoreView.visibility
            emojiPanel.visibility = View.GONE
            chatMoreView.visibility = if (show) View.VISIBLE else View.GONE
            if (show) chatDetailInputView.showCloseImage() else chatDetailInputView.showMoreImage()
        }

        override fun onEditTextEmpty() {}

        override fun voiceShow() {
            hidePanels()
            chatVoiceView.visibility = View.VISIBLE
        }

        /** The emoji panel opens (or closes); a picked emoji goes into the text where the cursor is. */
        override fun emoticonsShow() {
            // Read before hidePanels hides the emoji panel, so a tap while it is open closes it
            // rather than reopening it.
            val show = View.VISIBLE != emojiPanel.visibility
            hidePanels()
            chatVoiceView.visibility = View.GONE
            // The emoji grid is added only once, with commitNow, so it exists before the panel is
            // shown.
            if (show && null == childFragmentManager.findFragmentById(R.id.rich_chat_emojicon)) {
                childFragmentManager.beginTransaction().add(R.id.rich_chat_emojicon, EmojiconsFragment().apply {
                    setOnEmojiconClickedListener { EmojiconsFragment.input(etInput, it) }
                }).commitNow()
            }
            emojiPanel.visibility = if (show) View.VISIBLE else View.GONE
        }

        override fun record() {
            // A fresh recorder for every press; any playing voice stops.
            AudioRecord.stopPlaying()
            // The listener's callbacks may come off the main thread; timeout, finish and failure
            // switch to the UI thread before touching views.
            audioRecord = AudioRecord().apply {
                setRecordListener(object : AudioRecord.RecordListener {
                    override fun timeout() {
                        activity?.runOnUiThread {
                            chatVoiceView.dismissRecordingDialog()
                            AtworkToast.showResToast(R.string.recored_timeout)
                        }
                    }

                    // The recording's id gives the file path; the voice is sent with its duration
                    // in seconds.
                    override fun recordFinished(id: String, duration: Int) {
                        activity?.runOnUiThread { sendVoice(VoiceChatMessage.getAudioPath(ctxApp, id), duration) }
                    }

                    override fun tooShort() {
                        AtworkToast.showResToast(R.string.recording_voice_too_short)
                    }

                    override fun recordFail() {
                        activity?.runOnUiThread {
                            chatVoiceView.dismissRecordingDialog()
                            recordCancel()
                            AtworkToast.showResToast(R.string.tip_record_fail_no_auth, getString(R.string.app_name))
                        }
                    }
                })
                startRecord()
            }
        }

        // Stops the recording and its permission check; before any record press there is no
        // recorder, and this does nothing.
        override fun recordCancel() {
            audioRecord?.cancelRecord()
            audioRecord?.cancelAuthCheckSchedule()
        }

        override fun recordKill() = recordCancel()

        // Stopping ends in recordFinished, or in tooShort for a recording that is too short.
        override fun recordEnd() {
            audioRecord?.stopRecord()
        }

        /** The rich text editor opens with what is typed so far; what it sends comes back as ACTION_RICH_TEXT. */
        override fun clickLeftConnerFunView() {
            val currentSession = session ?: return
            hidePanels()
            RichEditorPageDialogFragment().apply {
                // If handing over the session fails, the editor still opens with the typed text.
                runCatching { setSession(currentSession) }
                setInputContent(etInput.text.toString())
            }.show(childFragmentManager, "RICH_TEXT_EDITOR")
        }

        override fun sendText(content: String) = this@ChatDetailFragment.sendText(content)

        override fun inputAt() {}

        /** "/" typed first: the chat's bots; a picked bot shows its commands, a picked command goes into the input. */
        override fun inputBotCommandSlash() {
            val currentSession = session ?: return
            val context = activity ?: return
            // Asks for the bots that can reach this chat, naming the chat by its id and
            // participant type.
            BotManager.queryConversationAccessBots(context, currentSession.identifier, currentSession.type.toParticipantType().stringValue()) { bots ->
                if (bots.isEmpty() || !isAdded || !etInput.text.startsWith("/")) return@queryConversationAccessBots
                // Any earlier popup closes, so only one is ever shown.
                botCommandPopup?.dismiss()
                val popView = BotCommandPopView(context).apply {
                    init(etInput, currentSession)
                    setBotCommandListener(object : BotCommandPopView.BotCommandListener {
                        override fun onBotSelect(bot: Bot) {}
                        override fun onBotCommand(carbonCommandList: List<CarbonClient>, displayText: String) {
                            // Picking a command closes the popup, puts its display text into the
                            // input with the cursor at the end, and keeps its carbon clients for
                            // sendText.
                            inputBotCommandClear()
                            botCommand = displayText to carbonCommandList
                            etInput.setText(displayText)
                            etInput.setSelection(etInput.length())
                        }
                    })
                    switchViewMode(BotCommandPopView.ViewMode.BOT)
                    setDataAndRefreshUI(bots)
                }
                botCommandPopup = android.widget.PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    isOutsideTouchable = true
                    // Anchored at the bottom and lifted by the input bar's height, so it sits just
                    // above the input.
                    showAtLocation(chatDetailInputView, android.view.Gravity.BOTTOM, 0, chatDetailInputView.height)
                }
            }
        }

        override fun recordReadyCancel() {}

        override fun recordNotCancel() {}

        override fun recordCoverAreaHeight(): Int = 0

        override fun inputBotCommandClear() {
            botCommandPopup?.dismiss()
            botCommandPopup = null
        }

        override fun onTyping() {}

        override fun shouldForcedShowSend(): Boolean = false

        override fun handleForcedSend() {}
    }

    /** A picked image or video opens in the viewer among this chat's images and videos (which downloads the full one). */
    override fun imageClick(message: ChatPostMessage?) {
        // The viewer receives the chat's images and videos in time order, so swiping moves between
        // them.
        val media = ChatSessionDataWrap.getInstance().getMessages(sessionId).filter { it is ImageChatMessage || it is MicroVideoChatMessage }
        ImageSwitchInChatActivity.showImageSwitchView(requireActivity(), message, media, session)
    }

    /** A file opens its status: size, and download (or open once it is here). */
    override fun fileClick(message: FileTransferChatMessage?) {
        message ?: return
        // The file's dialog receives the session id and the message, so it can download the file
        // or open one that is already here.
        FileStatusFragment().apply { initBundle(sessionId, message, null) }.show(childFragmentManager, "FILE_DIALOG")
    }

    override fun hideAll() = hidePanels()
    override fun bingClick(message: BingPostMessage?) { message?.let { startActivity(BingDetailActivity.getIntent(requireActivity(), BingHelper.getBingId(it))) } }
    override fun discussionNoteClick(message: DiscussionNoteMessage?) {}
    override fun todoClick(todoMessage: Todo?) { todoMessage?.let { DiscussionTodoAnalyseActivity.startActivity(requireActivity(), sessionId, it.todoId.id) } }
    override fun discussionTodoAnalyseClick(message: ChatPostMessage?) {
        message ?: return
        lifecycleScope.launch { DiscussionTodoManager.getTodoId(message)?.let { DiscussionTodoAnalyseActivity.startActivity(requireActivity(), sessionId, it) } }
    }
    override fun discussionTodoClick(message: ChatPostMessage?) {}

    /** The item's tag comes again on a double tap: the text then opens full screen. */
    override fun textClick(message: TextChatMessage?, content: String?) {
        // For example, a tap at 1000 ms and a tap on the same content at 1200 ms with a 300 ms
        // timeout: 200 ≤ 300, so the text opens. lastTextTap is cleared so a third tap starts
        // over.
        val now = SystemClock.uptimeMillis()
        if (null != message && content == lastTextTap && now - lastTextTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
            lastTextTap = null
            startActivity(MsgContentDetailActivity.getIntent(requireActivity(), message))
            return
        }
        lastTextTap = content
        lastTextTapTime = now
    }
    override fun reEditUndoClick(chatPostMessage: ChatPostMessage?) {}
    override fun readUnreadClick(chatPostMessage: ChatPostMessage?) {}
    override fun multipartClick(message: MultipartChatMessage?) { message?.let { startActivity(MultiPartDetailActivity.getIntent(requireActivity(), it)) } }

    /** A business card opens the person's info (from the card itself when the person is not known here). */
    override fun businessClick(message: ShareChatMessage?) {
        // A card without a shared user id does nothing.
        val card = message?.content?.takeUnless { it.mShareUserId.isNullOrEmpty() } ?: return
        // An unknown person is shown from the card's id, avatar, name and domain.
        val user = UserManager.getInstance().queryLocalUser(card.mShareUserId) ?: User().apply {
            mUserId = card.mShareUserId; mAvatar = card.mShareUserAvatar; mName = card.businessCardName; mDomainId = card.mShareDomainId
        }
        PersonalInfoRouter.routePersonalInfoFromUser(requireActivity(), targetUser = user)
    }
    override fun locationClick(message: ShareChatMessage?) { (message?.chatBody?.get("share_message") as? ShareChatMessage.LocationBody)?.let { com.velbevan.workplus.module.chat.activity.ShowLocationActivity.startActivity(requireActivity(), sessionId, message, it) } }

    /** A schedule invite opens the schedule's detail (fetched by its id), as a schedule notice does. */
    override fun scheduleInviteClick(message: SchedulesInviteMessage?) {
        message ?: return
        // The invite's fields are copied into a schedule, so the detail screen can open it the way
        // it opens a schedule notice.
        val schedule = SchedulesListData().apply {
            scheduleId = message.scheduleId; summary = message.summary; location = message.location; description = message.description
            beginDate = message.beginDate; endDate = message.endDate; beginTime = message.beginTime; endTime = message.endTime
        }
        startActivity(SchedulesDetailActivity.getIntent(requireActivity()).putExtra("SCHEDULES_DATA", schedule as android.os.Parcelable)
            .putExtra("SCHEDULES_DATA_TYPE", "SCHEDULES_TYPE_NOTIFY").putExtra("SERVICE_TYPE_ID_DATA", "schedule_id"))
    }
    override fun annoImageClick(message: AnnoImageChatMessage?, info: ImageContentInfo?) {
        val images = message?.imageContentInfoMessages ?: return
        // The tapped info's index in contentInfos picks the image at the same index; an info that
        // is not found (-1) opens the first image.
        ImageSwitchInChatActivity.showImageSwitchView(requireActivity(), images[message.contentInfos.indexOf(info).coerceAtLeast(0)], images, session)
    }
    override fun redPacketClick(message: RedEnvelopeChatMessage?) { message?.let { handleRedEnvelopeClick(requireActivity(), it) } }
    override fun voipClick(message: VoipChatMessage?) {}
    override fun referenceClickV0(message: ReferenceMessage?) = referenceClick(message)

    /** A tapped quote opens the quoted message as a tap on it would (a text full screen). */
    override fun referenceClick(message: ChatPostMessage?) {
        // Only the quoted kinds listed open anything; any other quoted message, or a tap on a
        // message that is not a quote, does nothing.
        when (val quoted = (message as? ReferenceMessage)?.referencingChatMessage) {
            is TextChatMessage -> startActivity(MsgContentDetailActivity.getIntent(requireActivity(), quoted))
            is ImageChatMessage, is MicroVideoChatMessage -> ImageSwitchInChatActivity.showImageSwitchView(requireActivity(), quoted, session)
            is StickerChatMessage -> stickerClick(quoted)
            is FileTransferChatMessage -> fileClick(quoted)
            is MultipartChatMessage -> multipartClick(quoted)
            is ShareChatMessage -> if (quoted.isLocationType) locationClick(quoted) else if (quoted.isBusinessCardType) businessClick(quoted)
                else if (quoted.isShareLinkType) ShareMsgHelper.jumpLinkShare(requireActivity(), quoted)
        }
    }
    override fun microVideoClick(message: MicroVideoChatMessage?) = imageClick(message)
    override fun meetingClick(message: MeetingNoticeChatMessage?) {}
    override fun selectClick(message: ChatPostMessage?, iv: ImageView, isSelected: Boolean) {}
    override fun burnClick(message: ChatPostMessage?) {}
    /**
     * Only a person's avatar opens a profile; app and discussion avatars do nothing.
     */
    override fun avatarClick(identifier: String, domainId: String, type: ParticipantType, message: ChatPostMessage?) {
        if (ParticipantType.User == type) PersonalInfoRouter.routePersonalInfoFromMeta(requireActivity(), identifier, domainId)
    }

    /** A long press on a member's avatar in a discussion mentions them: "@name " goes into the input and the sent text names them. */
    override fun avatarLongClick(identifier: String, domainId: String, type: ParticipantType) {
        // Mentions work only in a discussion, for a person, and never for the user themselves.
        if (SessionType.Discussion != session?.type || ParticipantType.User != type || User.isYou(ctxApp, identifier)) return
        // The name comes from that member's latest message in memory; a member with no message
        // there cannot be mentioned this way.
        val name = ChatSessionDataWrap.getInstance().getMessages(sessionId).lastOrNull { identifier == it.from }?.mMyName ?: return
        atUsers.add(AtUser(identifier, domainId, name))
        // Inserted at the cursor; with no cursor (selectionStart -1) it goes to the start.
        etInput.text.insert(etInput.selectionStart.coerceAtLeast(0), "@$name ")
    }
    override fun stickerClick(postMessage: ChatPostMessage?) { (postMessage as? StickerChatMessage)?.let { startActivity(com.velbevan.workplus.module.sticker.activity.StickerViewActivity.getIntent(requireActivity(), it)) } }
    override fun taskClick(hint: String?, isSender: Boolean) { hint?.let { TaskDetailActivity.startActivity(requireActivity(), it) } }

    /**
     * Every long-pressable kind opens the same menu; the menu itself decides which items fit the
     * message.
     */
    override fun textLongClick(message: ChatPostMessage, anchor: AnchorView) = showMessageMenu(message, anchor)
    override fun richTextLongClick(message: ChatPostMessage, anchor: AnchorView) = showMessageMenu(message, anchor)
    override fun bingLongClick(message: ChatPostMessage, anchor: AnchorView) = showMessageMenu(message, anchor)
    override fun docLongClick(message: ChatPostMessage, anchor: AnchorView) = showMessageMenu(message, anchor)
    override fun meetingTemplateLongClick(message: ChatPostMessage, anchor: AnchorView) = showMessageMenu(message, anchor)
    override fun redPacketLongClick(message: ChatPostMessage, anchor: AnchorView) = showMessageMenu(message, anchor)
    override fun referenceLongClick(message: ChatPostMessage, anchor: AnchorView) = showMessageMenu(message, anchor)
    override fun shareLongClick(message: ChatPostMessage, anchor: AnchorView) = showMessageMenu(message, anchor)
    override fun taskLongClick(message: ChatPostMessage, anchor: AnchorView) = showMessageMenu(message, anchor)

    /**
     * A long-pressed message's menu over its row: copy (text), forward, favourite, pin, multi-select
     * (pick more messages of the chat to forward together), each acting on the whole message.
     */
    private fun showMessageMenu(message: ChatPostMessage, anchor: AnchorView) {
        val context = requireActivity()
        // Items are left out when they do not apply. For example, an image that can be forwarded
        // but not pinned gets forward, favourite and multi-select. Favourite and multi-select are
        // always offered, and translate only for text.
        val items = listOfNotNull(MessageItemPopUpHelp.COPY_ITEM.takeIf { MessageItemPopUpHelp.hasCopyItem(message) },
            MessageItemPopUpHelp.FORWARDING_ITEM.takeIf { MessageItemPopUpHelp.canForward(message, true, false) }, MessageItemPopUpHelp.FAVORITE_ITEM,
            MessageItemPopUpHelp.PIN_ITEM.takeIf { MessageItemPopUpHelp.canPin(message) },
            MessageItemPopUpHelp.TRANSLATE_ITEM.takeIf { message is TextChatMessage && canTranslate() }, MessageItemPopUpHelp.MULTI_SELECT_ITEM)
        // The click listener is set on SelectHelper before the popup is created, so each menu
        // replaces the previous one's listener.
        SelectHelper.setAllSelectPopRecyclerItemClickListener(object : AllSelectPopUpView.OnRecyclerItemClickListener {
            override fun onItemClick(item: String?) {
                when (item) {
                    MessageItemPopUpHelp.COPY_ITEM -> {
                        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("newPlainTextLabel", TextMsgHelper.getShowText(message)))
                        AtworkToast.showToast(context.getString(R.string.copied))
                    }
                    MessageItemPopUpHelp.FORWARDING_ITEM -> forward(listOf(message))
                    MessageItemPopUpHelp.FAVORITE_ITEM -> FavoriteManager.getInstance().addFavorite(context, session, message, null)
                    MessageItemPopUpHelp.PIN_ITEM -> session?.let { PinMessageManagerV2.pin(context, it, message) }
                    MessageItemPopUpHelp.TRANSLATE_ITEM -> translate((message as TextChatMessage).text)
                    // The picker opens with this message already selected; its answer comes back
                    // as MULTI_SELECT_REQUEST and is forwarded.
                    MessageItemPopUpHelp.MULTI_SELECT_ITEM -> startActivityForResult(
                        SelectMessagesActivity.getIntent(context, sessionId, arrayListOf(message.deliveryId)), MULTI_SELECT_REQUEST)
                }
            }
        })
        SelectHelper.createSelectAllPopUp(context, message, items.toTypedArray(), anchor)
    }

    /** The configuration turns text translation on, and its translator is set up. */
    private fun canTranslate(): Boolean = AtworkConfig.openTextTranslate() && true == BeeWorks.getInstance()?.config?.beeWorkTextTranslate?.mEnabled &&
        null != Translator.getInstance().translator

    /** The text in the device's language, shown under the original. */
    private fun translate(text: String) {
        // The device's language is mapped to the translator's language value, and the text is
        // translated into it.
        val language = TranslateLanguageType.TranslateLanguage.getTranslateLanguageValue(java.util.Locale.getDefault().language)
        // The answer may come after the screen closes; then nothing is shown. A null result shows
        // a failure toast.
        Translator.getInstance().translate(text, null, language) { result ->
            val context = activity ?: return@translate
            if (null == result) {
                AtworkToast.showResToast(R.string.chatscreen_translate_failed)
                return@translate
            }
            android.app.AlertDialog.Builder(context).setTitle(MessageItemPopUpHelp.TRANSLATE_ITEM).setMessage(result)
                .setPositiveButton(R.string.ok, null).show()
        }
    }

    /** The messages go to the chats picked on the transfer screen. */
    private fun forward(messages: List<ChatPostMessage>) {
        // The list is copied before it is handed over, and the transfer screen sends it to the
        // chats picked there.
        startActivity(TransferMessageActivity.getIntent(requireActivity(), TransferMessageControlAction().apply {
            sendMessageList = ArrayList(messages)
            sendMode = TransferMessageMode.SEND
        }))
    }

    /**
     * Shared by every ChatDetailFragment. Media picked in different chats queue behind each other
     * on the one media thread, and mainHandler brings each send back to the main thread.
     */
    companion object {
        const val DATA_NEW_MESSAGE = "DATA_NEW_MESSAGE"
        const val DATA_NEW_PIN_MESSAGE = "DATA_NEW_PIN_MESSAGE"
        const val DATA_ADD_PIN = "DATA_ADD_PIN"
        const val DATA_BOT_SELECT_ID = "DATA_BOT_SELECT_ID"
        const val DATA_BOT_SELECT_NAME = "DATA_BOT_SELECT_NAME"
        /** What the rich text editor broadcasts: the sent rich text, and that the chat's input moved into it. */
        const val ACTION_RICH_TEXT = "ACTION_RICH_TEXT"
        const val ACTION_RICH_TEXT_CLEAR_INPUT = "ACTION_RICH_TEXT_CLEAR_INPUT"

        /** Request codes of the pickers this screen starts. */
        const val CAMERA_REQUEST = 1
        const val PHOTO_REQUEST = 2
        const val FILE_REQUEST = 3
        const val CAMERA_EDIT_REQUEST = 5
        const val MULTI_SELECT_REQUEST = 6
        const val LOCATION_REQUEST = 7
        const val CARD_REQUEST = 8

        /** Images are compressed and saved off the main thread, one after another. */
        private val mediaExecutor = Executors.newSingleThreadExecutor()
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
