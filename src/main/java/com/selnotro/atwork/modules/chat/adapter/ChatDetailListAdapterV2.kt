/*
 * Adapts a chat's message list to a RecyclerView. viewTypeOf maps each message to a view type.
 * onCreateViewHolder asks MessageChatViewFactory for the item view of that type and wires the
 * click listeners. onBindViewHolder refreshes the view with its message, either fully or by
 * payload. An optional footer view takes one extra slot after the last message, under the reserved
 * TYPE_FOOTER. Select mode is read from the ChatModeListener at each bind and is not stored here.
 * The listeners are attached only when item views are created, so they have to be set before the
 * list first lays out.
 */
package com.selnotro.atwork.modules.chat.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.chat.BingConfirmChatMessage
import com.selnotro.atwork.infrastructure.model.chat.MeetingNoticeChatMessage
import com.selnotro.atwork.infrastructure.model.chat.SystemChatMessage
import com.selnotro.atwork.infrastructure.model.chat.VoipChatMessage
import com.selnotro.atwork.infrastructure.model.wallet_1.RedEnvelopeType
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingTextMessage
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingVoiceMessage
import com.selnotro.atwork.infrastructure.newmessage.post.calendar.CalendarTextMessage
import com.selnotro.atwork.infrastructure.newmessage.post.calendar.SchedulesInviteMessage
import com.selnotro.atwork.infrastructure.newmessage.post.calendar.SchedulesTextMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.DocChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.EmblemNoticeMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RejectChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RichTextChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StreamingChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TaskTypeMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoFileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.DiscussionNoticeMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetTemplateMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetingTemplateMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.TemplateMessage
import com.selnotro.atwork.modules.chat.component.ChatDetailItemDataRefresh
import com.selnotro.atwork.modules.chat.component.chat.BasicChatItemView
import com.selnotro.atwork.modules.chat.fragment.ChatDetailFragment
import com.selnotro.atwork.modules.chat.inter.ChatItemClickListener
import com.selnotro.atwork.modules.chat.inter.ChatItemLongClickListener
import com.selnotro.atwork.modules.chat.inter.ChatModeListener
import com.selnotro.atwork.modules.chat.util.MessageChatViewDefinition as Type
import com.selnotro.atwork.modules.chat.util.MessageChatViewFactory

/**
 * The message list of a chat: each message drawn by the item view of its kind and side (received
 * on the left, sent on the right), made by MessageChatViewFactory; in select mode the items show
 * their select box. A footer may follow the messages.
 */
class ChatDetailListAdapterV2(
    private val activity: Activity,
    private var messages: List<ChatPostMessage>,
    private val session: Session,
    private val keyword: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set on each item view as it is created. If it also implements ChatItemLongClickListener, it
     * serves as the long-click listener too.
     */
    private var chatItemClickListener: ChatItemClickListener? = null
    private var chatModeListener: ChatModeListener? = null
    /**
     * At most one footer; when set, it adds one position after the messages.
     */
    private var footerView: View? = null

    fun setChatItemClickListener(listener: ChatItemClickListener) {
        chatItemClickListener = listener
    }

    fun setChatModeListener(listener: ChatModeListener) {
        chatModeListener = listener
    }

    /**
     * Swaps the list without notifying; the caller is left to tell the RecyclerView what changed,
     * so its counts match the new list.
     */
    fun setMessages(messages: List<ChatPostMessage>) {
        this.messages = messages
    }

    fun hasFooterLayout(): Boolean = null != footerView

    /**
     * Replaces any earlier footer and rebinds the whole list, since the item count may grow by
     * one.
     */
    fun addFooterView(view: View) {
        footerView = view
        notifyDataSetChanged()
    }

    /**
     * False when no mode listener is set, because the null-safe call then compares SELECT with
     * null.
     */
    private fun selectMode(): Boolean = ChatDetailFragment.ChatModel.SELECT == chatModeListener?.getChatModel()

    /**
     * For example, 10 messages with a footer give 11 items, and the footer sits at position 10.
     */
    override fun getItemCount(): Int = messages.size + if (null != footerView) 1 else 0

    /**
     * Any position past the last message belongs to the footer, matching the extra slot counted in
     * getItemCount.
     */
    override fun getItemViewType(position: Int): Int = if (position >= messages.size) TYPE_FOOTER else viewTypeOf(messages[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (TYPE_FOOTER == viewType) {
            // The footer holder is an empty FrameLayout; the footer view itself is put into it at
            // bind time, so a later addFooterView needs no new holder.
            return object : RecyclerView.ViewHolder(FrameLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }) {}
        }
        // The factory chooses the item view from the view type alone, and the session is passed
        // along to it.
        val view = MessageChatViewFactory.getMsgChatView(activity, session, viewType)
        // Item views get RecyclerView's own LayoutParams: full width, with their own height.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Only BasicChatItemView items get click listeners; a missing long-click side just leaves
        // long clicks unset.
        if (view is BasicChatItemView) {
            chatItemClickListener?.let { view.setChatItemClickListener(it) }
            (chatItemClickListener as? ChatItemLongClickListener)?.let { view.setChatItemLongClickListener(it) }
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Full binds go through the payload overload with an empty list, so both kinds of bind
        // take one path and an empty payload means a full refresh.
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (position >= messages.size) {
            val container = holder.itemView as FrameLayout
            // Empties the container first, so it never holds an older footer next to the current
            // one.
            container.removeAllViews()
            // The footer is first detached from any earlier container, since a view can have only
            // one parent and adding it while attached elsewhere throws.
            footerView?.let {
                (it.parent as? ViewGroup)?.removeView(it)
                container.addView(it)
            }
            return
        }
        val message = messages[position]
        // Views of any other class are left as they are.
        when (val view = holder.itemView) {
            is BasicChatItemView -> {
                // Select mode is reapplied on every bind, so a mode change shows on items once
                // they are rebound.
                view.setSelectMode(selectMode())
                // With payloads, only the changed parts are refreshed through
                // refreshItemViewPayload; without them, the whole item.
                if (payloads.isEmpty()) view.refreshItemView(message) else view.refreshItemViewPayload(message, payloads)
            }
            is ChatDetailItemDataRefresh -> if (payloads.isEmpty()) view.refreshItemView(message) else view.refreshItemViewPayload(message, payloads)
        }
    }

    companion object {
        /** The footer's type, apart from the MessageChatViewDefinition types. */
        private const val TYPE_FOOTER = -1

        /** The MessageChatViewDefinition type of a message: its kind, and its side (sent on the right). */
        @JvmStatic
        fun viewTypeOf(message: ChatPostMessage): Int {
            // SENDER messages go on the right; every other send type goes on the left.
            val right = ChatSendType.SENDER == message.chatSendType
            fun side(rightType: Int, leftType: Int) = if (right) rightType else leftType
            // A withdrawn message always takes the single UNDO type, and a burn-after-reading one
            // its side's burn type, before its kind is looked at.
            if (message.isUndo) {
                return Type.UNDO
            }
            if (message.isBurn) {
                return side(Type.RIGHT_BURN, Type.LEFT_BURN)
            }
            // The first matching branch wins, so a class that matches two branches takes the
            // earlier one: an AnnoFileTransferChatMessage that is also a FileTransferChatMessage
            // gets the anno file type. Articles are not sided: more than one article gives
            // MULTI_ARTICLES, and one or none gives SINGLE_ARTICLES. A meeting notice from System
            // is the shared notice type; one from anyone else is a sided bubble.
            return when (message) {
                is TextChatMessage -> side(Type.RIGHT_TEXT, Type.LEFT_TEXT)
                is ImageChatMessage -> if (message.isGif) side(Type.RIGHT_GIF, Type.LEFT_GIF) else side(Type.RIGHT_IMAGE, Type.LEFT_IMAGE)
                is AnnoFileTransferChatMessage -> side(Type.RIGHT_FILE_ANNO, Type.LEFT_FILE_ANNO)
                is FileTransferChatMessage -> side(Type.RIGHT_FILE, Type.LEFT_FILE)
                is VoiceChatMessage -> side(Type.RIGHT_VOICE, Type.LEFT_VOICE)
                is StickerChatMessage -> side(Type.RIGHT_STICKER, Type.LEFT_STICKER)
                is ShareChatMessage -> when {
                    // The share flags are checked in this order and the first true one wins; a
                    // schedule invite matches when mShareType equals the ScheduleInvite name,
                    // ignoring case, and any other share falls back to the text item.
                    message.isShareLinkType -> side(Type.RIGHT_SHARE_LINK, Type.LEFT_SHARE_LINK)
                    message.isBusinessCardType -> side(Type.RIGHT_SHARE_CARE, Type.LEFT_SHARE_CARD)
                    message.isOrgInviteType -> side(Type.RIGHT_SHARE_ORG, Type.LEFT_SHARE_ORG)
                    message.isLocationType -> side(Type.RIGHT_SHARE_LOCATION, Type.LEFT_SHARE_LOCATION)
                    ShareChatMessage.ShareType.ScheduleInvite.toString().equals(message.mShareType, true) -> side(Type.RIGHT_SCHEDULE_SHARE, Type.LEFT_SCHEDULE_SHARE)
                    else -> side(Type.RIGHT_TEXT, Type.LEFT_TEXT)
                }
                is MicroVideoChatMessage -> side(Type.RIGHT_MICRO_VIDEO, Type.LEFT_MICRO_VIDEO)
                is MultipartChatMessage -> side(Type.RIGHT_MULTIPART, Type.LEFT_MULTIPART)
                is AnnoImageChatMessage -> side(Type.RIGHT_IMAGE_ANNO, Type.LEFT_IMAGE_ANNO)
                is ReferenceMessage -> referencedType(message.referencingChatMessage, right)
                is RichTextChatMessage -> side(Type.RIGHT_RICH_TEXT, Type.LEFT_RICH_TEXT)
                is StreamingChatMessage -> side(Type.RIGHT_STREAMING, Type.LEFT_STREAMING)
                is MeetTemplateMessage -> side(Type.RIGHT_TEMPLATE_WORKPLUS_MEET, Type.LEFT_TEMPLATE_WORKPLUS_MEET)
                is MeetingTemplateMessage -> side(Type.RIGHT_TEMPLATE_MEETING, Type.LEFT_TEMPLATE_MEETING)
                is TemplateMessage -> Type.TEMPLATE
                is ArticleChatMessage -> if (1 < message.articles.size) Type.MULTI_ARTICLES else Type.SINGLE_ARTICLES
                is DocChatMessage -> side(Type.RIGHT_DOC, Type.LEFT_DOC)
                is VoipChatMessage -> side(Type.RIGHT_VOIP_MEETING, Type.LEFT_VOIP_MEETING)
                is MeetingNoticeChatMessage -> if (ParticipantType.System == message.mFromType) Type.MEETING_NOTICE else side(Type.RIGHT_MEETING_NOTICE, Type.LEFT_MEETING_NOTICE)
                is BingTextMessage -> side(Type.RIGHT_BING_TEXT, Type.LEFT_BING_TEXT)
                is BingVoiceMessage -> side(Type.RIGHT_BING_VOICE, Type.LEFT_BING_VOICE)
                is TaskTypeMessage -> side(Type.RIGHT_TASK, Type.LEFT_TASK)
                is RedEnvelopeChatMessage -> when (message.redEnvelopeType) {
                    // A collection notice and a full or partial refund notice each take one type
                    // with no side; every other red envelope type is a sided bubble.
                    RedEnvelopeType.red_packet_collection -> Type.RED_ENVELOPE_NOTICE
                    RedEnvelopeType.red_packet_refund, RedEnvelopeType.red_packet_partial_refund -> Type.RED_ENVELOPE_ROLLBACK_NOTICE
                    else -> side(Type.RIGHT_RED_ENVELOPE, Type.LEFT_RED_ENVELOPE)
                }
                is CalendarTextMessage -> Type.CALENDAR_TEXT_NOTICE
                is SchedulesTextMessage -> Type.SCHEDULE_TEXT_NOTICE
                is SchedulesInviteMessage -> Type.SCHEDULE_INVITE_NOTICE
                is RejectChatMessage -> Type.REJECT
                is SystemChatMessage, is BingConfirmChatMessage, is DiscussionNoticeMessage, is EmblemNoticeMessage -> Type.SYSTEM
                // other kinds (unknown bodies, discussion notes...) show their text in a text item
                else -> side(Type.RIGHT_TEXT, Type.LEFT_TEXT)
            }
        }

        /** A reply is drawn by the kind of the message it quotes; quoted text (and other kinds) by the text reply item. */
        private fun referencedType(quoted: ChatPostMessage?, right: Boolean): Int {
            // The same side helper as in viewTypeOf, here bound to the reply's own side as passed
            // in.
            fun side(rightType: Int, leftType: Int) = if (right) rightType else leftType
            return when {
                // Quoted kinds are checked in order. A null quoted message fails every is test and
                // falls through to the rich text reply type.
                quoted is ImageChatMessage -> if (quoted.isGif) side(Type.RIGHT_REFERENCED_GIF, Type.LEFT_REFERENCED_GIF) else side(Type.RIGHT_REFERENCED_IMAGE, Type.LEFT_REFERENCED_IMAGE)
                quoted is AnnoImageChatMessage -> side(Type.RIGHT_REFERENCED_IMAGE_ANNO, Type.LEFT_REFERENCED_IMAGE_ANNO)
                quoted is StickerChatMessage -> side(Type.RIGHT_REFERENCED_STICKER, Type.LEFT_REFERENCED_STICKER)
                quoted is VoiceChatMessage -> side(Type.RIGHT_REFERENCED_VOICE, Type.LEFT_REFERENCED_VOICE)
                quoted is AnnoFileTransferChatMessage -> side(Type.RIGHT_REFERENCED_FILE_ANNO, Type.LEFT_REFERENCED_FILE_ANNO)
                quoted is FileTransferChatMessage -> side(Type.RIGHT_REFERENCED_FILE, Type.LEFT_REFERENCED_FILE)
                // A quoted share counts only as a link, card or location; any other share type,
                // such as an org invite, falls through to the rich text reply type.
                quoted is ShareChatMessage && quoted.isShareLinkType -> side(Type.RIGHT_REFERENCED_SHARE_LINK, Type.LEFT_REFERENCED_SHARE_LINK)
                quoted is ShareChatMessage && quoted.isBusinessCardType -> side(Type.RIGHT_REFERENCED_BUSINESS_CARD, Type.LEFT_REFERENCED_BUSINESS_CARD)
                quoted is ShareChatMessage && quoted.isLocationType -> side(Type.RIGHT_REFERENCED_LOCATION, Type.LEFT_REFERENCED_LOCATION)
                quoted is MicroVideoChatMessage -> side(Type.RIGHT_REFERENCED_MICRO_VIDEO, Type.LEFT_REFERENCED_MICRO_VIDEO)
                quoted is MultipartChatMessage -> side(Type.RIGHT_REFERENCED_MULTIPART, Type.LEFT_REFERENCED_MULTIPART)
                else -> side(Type.RIGHT_REFERENCED_RICH_TEXT, Type.LEFT_REFERENCED_RICH_TEXT)
            }
        }
    }
}
