/*
 * Builds the plain chat-list item layouts in code: received and sent message rows, centred notice
 * lines, and two helpers they share. Each row view keeps the last message given to refreshItemView
 * and serves it to the base item class through overridden getters, along with its avatar, name,
 * select, content and status views. registerListener runs at the end of init, after every child is
 * added. By default the content shows itemText and a content tap goes through summaryClick.
 * Subclasses hide tvContent and insert their own content into llContent.
 */
package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.modules.chat.component.ChatDetailItemDataRefresh
import com.selnotro.atwork.infrastructure.model.chat.MeetingNoticeChatMessage
import com.selnotro.atwork.infrastructure.model.chat.VoipChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.modules.chat.component.ChatSendStatusView
import com.selnotro.atwork.modules.chat.inter.ChatItemClickListener
import com.selnotro.atwork.modules.chat.util.TextMsgHelper
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor

/** The text a chat item shows for a message: its display text, else its summary. */
internal fun ChatPostMessage.itemText(): String = TextMsgHelper.getShowText(this) ?: sessionShowTitle ?: ""

/**
 * A tap on a summary item's content, for the kinds drawn by it: a burn-after-reading message, a
 * reply (the quoted message), a call record, a meeting notice.
 */
internal fun ChatItemClickListener.summaryClick(message: ChatPostMessage?): Boolean {
    // Only the first matching branch runs, so a burn message that is also a reply or a call record
    // goes to burnClick. Each handled branch falls through to return true; a null message or any
    // other kind returns false.
    when {
        null == message -> return false
        message.isBurn -> burnClick(message)
        message is ReferenceMessage -> referenceClickV0(message)
        message is VoipChatMessage -> voipClick(message)
        message is MeetingNoticeChatMessage -> meetingClick(message)
        else -> return false
    }
    return true
}

/**
 * A received message item: avatar, sender name, the message's text and its time; the kinds of
 * received messages are its subclasses.
 */
open class LeftMessageSummaryChatItemView(context: Context, protected val session: Session?) : LeftBasicUserChatItemView(context) {

    private val ivAvatar = ImageView(context).apply { id = R.id.chat_left_text_avatar }
    private val tvName = TextView(context).apply { id = R.id.chat_left_text_username; textSize = 12f; setTextColor(R.color.skin_secondary_text.toSkinColor(context)) }
    /**
     * This is protected so subclasses can hide it and use its index in llContent as the slot for
     * their own content.
     */
    protected val tvContent = TextView(context).apply { id = R.id.chat_left_text_content; textSize = 15f; setTextColor(R.color.skin_primary_text.toSkinColor(context)) }
    private val tvTime = TextView(context).apply { id = R.id.tv_time; textSize = 11f; setTextColor(R.color.skin_secondary_text.toSkinColor(context)) }
    private val ivSelect = ImageView(context).apply { id = R.id.left_text_select; visibility = View.GONE }
    /**
     * This vertical column holds the name, text and time in that order, and it is also returned as
     * the content root.
     */
    protected val llContent = LinearLayout(context).apply { id = R.id.ll_chat_left_content; orientation = LinearLayout.VERTICAL }
    /**
     * Only refreshItemView sets this, so getMessage returns null until the first refresh.
     */
    private var message: ChatPostMessage? = null

    init {
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            // The padding is in raw pixels, unlike the avatar size, which is scaled by density.
            setPadding(24, 12, 24, 12)
        }
        // This is 40 dp in pixels, truncated: 120 px at density 3.0.
        val size = (40 * resources.displayMetrics.density).toInt()
        row.addView(ivSelect)
        row.addView(ivAvatar, LinearLayout.LayoutParams(size, size))
        llContent.addView(tvName)
        llContent.addView(tvContent)
        llContent.addView(tvTime)
        row.addView(llContent)
        addView(row)
        // It is called last, once every child exists and is attached.
        registerListener()
    }

    override fun getMessage(): ChatPostMessage? = message

    override fun getAvatarView(): ImageView = ivAvatar

    override fun getNameView(): TextView = tvName

    override fun getSelectView(): ImageView = ivSelect

    override fun getMessageSourceView(): MessageSourceView? = null

    override fun getContentRootView(): View = llContent

    /**
     * Each call builds a new SomeStatusView that wraps only the time view, so received items have
     * no read-state icon.
     */
    override fun getSomeStatusView(): SomeStatusView = SomeStatusView.newSomeStatusView().setTvTime(tvTime)

    /**
     * A null listener gives false, as does any message kind that summaryClick does not handle.
     */
    override fun handleContentRootViewClick(): Boolean = mChatItemClickListener?.summaryClick(message) ?: false

    override fun refreshItemView(message: ChatPostMessage) {
        // The message is stored before the super call, so getMessage already returns the new
        // message while the base class refreshes.
        this.message = message
        super.refreshItemView(message)
        // This runs after super, so this text replaces anything the base refresh set on tvContent.
        tvContent.text = message.itemText()
    }
}

/**
 * A sent message item: the message's text, time and read state, and its sending state; the kinds
 * of sent messages are its subclasses.
 */
open class RightMessageSummaryChatItemView(context: Context, protected val session: Session?) : RightBasicUserChatItemView(context) {

    private val ivAvatar = ImageView(context).apply { id = R.id.chat_right_text_avatar }
    protected val tvContent = TextView(context).apply { id = R.id.chat_right_text_content; textSize = 15f; setTextColor(R.color.skin_primary_text.toSkinColor(context)) }
    private val tvTime = TextView(context).apply { id = R.id.tv_time; textSize = 11f; setTextColor(R.color.skin_secondary_text.toSkinColor(context)) }
    private val ivStatus = ImageView(context).apply { id = R.id.iv_some_status }
    private val sendStatusView = ChatSendStatusView(context).apply { id = R.id.chat_right_text_send_status }
    private val ivSelect = ImageView(context).apply { id = R.id.right_text_select; visibility = View.GONE }
    /**
     * Gravity END right-aligns the text and the status line inside the column.
     */
    protected val llContent = LinearLayout(context).apply { id = R.id.ll_chat_right_content; orientation = LinearLayout.VERTICAL; gravity = Gravity.END }
    private var message: ChatPostMessage? = null

    init {
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.END
            setPadding(24, 12, 24, 12)
        }
        val size = (40 * resources.displayMetrics.density).toInt()
        row.addView(ivSelect)
        row.addView(sendStatusView)
        llContent.addView(tvContent)
        val statusLine = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        statusLine.addView(tvTime)
        statusLine.addView(ivStatus)
        llContent.addView(statusLine)
        row.addView(llContent)
        // the avatar at the right edge, the row's content ending next to it
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { marginEnd = size })
        // addRule with ALIGN_PARENT_END pins the avatar to the right edge. The row added above
        // keeps an end margin of one avatar width, so its content stops beside the avatar.
        addView(ivAvatar, LayoutParams(size, size).apply { addRule(ALIGN_PARENT_END); topMargin = 12; marginEnd = 24 })
        registerListener()
    }

    override fun getMessage(): ChatPostMessage? = message

    override fun getAvatarView(): ImageView = ivAvatar

    override fun getSelectView(): ImageView = ivSelect

    override fun getMessageSourceView(): MessageSourceView? = null

    override fun getContentRootView(): View = llContent

    override fun getChatSendStatusView(): ChatSendStatusView = sendStatusView

    /**
     * Sent items add the status icon, using white one- and double-tick icons for the read state.
     */
    override fun getSomeStatusView(): SomeStatusView = SomeStatusView.newSomeStatusView()
        .setTvTime(tvTime)
        .setIvStatus(ivStatus)
        .setIconOneTick(R.mipmap.icon_one_tick_white)
        .setIconDoubleTick(R.mipmap.icon_double_tick_white)

    override fun handleContentRootViewClick(): Boolean = mChatItemClickListener?.summaryClick(message) ?: false

    override fun refreshItemView(message: ChatPostMessage) {
        this.message = message
        super.refreshItemView(message)
        tvContent.text = message.itemText()
    }
}

/** A centred notice line in the chat (system notices, withdrawn messages, dividers). */
open class NoticeMessageChatItemView(context: Context) : LinearLayout(context), ChatDetailItemDataRefresh {

    protected val tvNotice = TextView(context).apply { id = R.id.chat_system_message; textSize = 12f; setTextColor(R.color.skin_secondary_text.toSkinColor(context)) }

    init {
        gravity = Gravity.CENTER
        setPadding(24, 12, 24, 12)
        addView(tvNotice)
    }

    override fun refreshItemView(message: ChatPostMessage) {
        // Unlike the message rows, a notice keeps no message and has no base refresh; it only sets
        // the text.
        tvNotice.text = message.itemText()
    }
}
