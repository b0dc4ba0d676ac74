package com.selnotro.atwork.modules.chat.adapter

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.modules.chat.fragment.ChatDetailFragment
import com.selnotro.atwork.modules.chat.inter.ChatItemClickListener
import com.selnotro.atwork.modules.chat.inter.ChatModeListener
import com.selnotro.atwork.modules.chat.util.TextMsgHelper
import com.velbevan.workplus.nanxing.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The message list of a chat: each message as sender, text and time, one's own on the right with
 * its sending and read state; in select mode a tap picks the message. A footer may follow the
 * messages.
 */
class ChatDetailListAdapterV2(
    private val activity: Activity,
    private var messages: List<ChatPostMessage>,
    private val session: Session,
    private val keyword: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var chatItemClickListener: ChatItemClickListener? = null
    private var chatModeListener: ChatModeListener? = null
    private var footerView: View? = null

    fun setChatItemClickListener(listener: ChatItemClickListener) {
        chatItemClickListener = listener
    }

    fun setChatModeListener(listener: ChatModeListener) {
        chatModeListener = listener
    }

    fun setMessages(messages: List<ChatPostMessage>) {
        this.messages = messages
    }

    fun hasFooterLayout(): Boolean = null != footerView

    fun addFooterView(view: View) {
        footerView = view
        notifyDataSetChanged()
    }

    private fun selectMode(): Boolean = ChatDetailFragment.ChatModel.SELECT == chatModeListener?.getChatModel()

    override fun getItemCount(): Int = messages.size + if (null != footerView) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position >= messages.size) TYPE_FOOTER else TYPE_MESSAGE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        if (TYPE_FOOTER == viewType) {
            return object : RecyclerView.ViewHolder(FrameLayout(context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }) {}
        }
        return MessageHolder(context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is MessageHolder) {
            val container = holder.itemView as FrameLayout
            container.removeAllViews()
            footerView?.let {
                (it.parent as? ViewGroup)?.removeView(it)
                container.addView(it)
            }
            return
        }
        val message = messages[position]
        val mine = ChatSendType.SENDER == message.chatSendType
        holder.root.gravity = if (mine) Gravity.END else Gravity.START
        holder.name.text = if (mine) "" else (message.mMyName ?: message.from)
        holder.content.text = if (message is TextChatMessage) message.text else (TextMsgHelper.getShowText(message) ?: message.sessionShowTitle)
        val time = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(message.deliveryTime))
        holder.status.text = if (mine) "$time ${statusText(holder.root.context, message)}" else time
        holder.root.alpha = if (selectMode() && !message.select) 0.6f else 1f
        holder.root.setOnClickListener {
            if (selectMode()) {
                message.select = !message.select
                notifyItemChanged(position)
            } else if (message is TextChatMessage) {
                chatItemClickListener?.textClick(message, message.text)
            } else if (message is com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage) chatItemClickListener?.fileClick(message) else if (message is com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage) chatItemClickListener?.imageClick(message)
            else if (message is ShareChatMessage && message.isLocationType) chatItemClickListener?.locationClick(message)
            else if (message is StickerChatMessage) chatItemClickListener?.stickerClick(message)
        }
    }

    private fun statusText(context: Context, message: ChatPostMessage): String = when {
        ChatStatus.Sending == message.chatStatus -> "…"
        ChatStatus.Not_Send == message.chatStatus -> "!"
        ReadStatus.AbsolutelyRead == message.read -> context.getString(R.string.message_read)
        else -> context.getString(R.string.message_unread)
    }

    private class MessageHolder(context: Context) : RecyclerView.ViewHolder(LinearLayout(context)) {
        val root = itemView as LinearLayout
        val name = TextView(context).apply { textSize = 12f; id = R.id.tv_name }
        val content = TextView(context).apply { textSize = 15f; id = R.id.tv_content }
        val status = TextView(context).apply { textSize = 11f; id = R.id.tv_some_info }

        init {
            root.orientation = LinearLayout.VERTICAL
            root.setPadding(24, 12, 24, 12)
            root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            root.addView(name)
            root.addView(content)
            root.addView(status)
        }
    }

    companion object {
        private const val TYPE_MESSAGE = 0
        private const val TYPE_FOOTER = 1
    }
}
