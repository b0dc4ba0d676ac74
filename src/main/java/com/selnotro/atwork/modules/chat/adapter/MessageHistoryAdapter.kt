/*
 * Lists a service app's message history using BaseQuickAdapter. getDefItemViewType sorts each
 * message into one of eight types, and onCreateDefViewHolder builds the matching
 * BasicHistoryItemView subclass for that type. convert hands the fragment, the message and the app
 * to the row, which draws itself. The load-more flag is only held here, for the page to set and
 * read.
 */
package com.selnotro.atwork.modules.chat.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RichTextChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.UnknownChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage
import com.selnotro.atwork.modules.chat.component.history.ArticleHistoryItemView
import com.selnotro.atwork.modules.chat.component.history.BasicHistoryItemView
import com.selnotro.atwork.modules.chat.component.history.FileHistoryItemView
import com.selnotro.atwork.modules.chat.component.history.GifHistoryItemView
import com.selnotro.atwork.modules.chat.component.history.ImageHistoryItemView
import com.selnotro.atwork.modules.chat.component.history.MessageHistoryLoadMoreView
import com.selnotro.atwork.modules.chat.component.history.NoDataView
import com.selnotro.atwork.modules.chat.component.history.RichTextHistoryItemView
import com.selnotro.atwork.modules.chat.component.history.TextHistoryItemView
import com.selnotro.atwork.modules.chat.component.history.VoiceHistoryItemView
import com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter
import com.velbevan.workplus.ui.component.recyclerview.BaseViewHolder

/**
 * The message history of a service app: one history row per message, by its kind; the
 * UnknownChatMessage that the page adds when nothing was found shows as the "no data" row.
 * shouldLoadMore tells whether the last page was full, so that another one may follow.
 */
class MessageHistoryAdapter(
    private val fragment: Fragment,
    messages: List<ChatPostMessage>,
    private val app: AppBundles?
) : BaseQuickAdapter<ChatPostMessage, BaseViewHolder>(messages) {

    /**
     * Whether another page may be requested; false until the page sets it.
     */
    private var loadMore = false

    val shouldLoadMore: Boolean get() = loadMore

    fun setShouldLoadMore(should: Boolean) {
        loadMore = should
    }

    init {
        // Sets the history's own view for the load-more footer row.
        setLoadMoreView(MessageHistoryLoadMoreView())
    }

    /**
     * The first match wins. An UnknownChatMessage is always the no-data row, images split by
     * isGifType into GIF or still, and any kind not listed falls to TYPE_TEXT.
     */
    override fun getDefItemViewType(position: Int): Int = when (val message = getItem(position)) {
        is UnknownChatMessage -> TYPE_NO_DATA
        is RichTextChatMessage -> TYPE_RICH_TEXT
        is ImageChatMessage -> if (message.isGifType) TYPE_GIF else TYPE_IMAGE
        is VoiceChatMessage -> TYPE_VOICE
        is FileTransferChatMessage -> TYPE_FILE
        is ArticleChatMessage -> TYPE_ARTICLE
        else -> TYPE_TEXT
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val context = parent.context
        // One view class per type. Any other type falls to the text view, matching the else branch
        // of getDefItemViewType.
        val itemView: BasicHistoryItemView = when (viewType) {
            TYPE_NO_DATA -> NoDataView(context)
            TYPE_RICH_TEXT -> RichTextHistoryItemView(context)
            TYPE_GIF -> GifHistoryItemView(context)
            TYPE_IMAGE -> ImageHistoryItemView(context)
            TYPE_VOICE -> VoiceHistoryItemView(context)
            TYPE_FILE -> FileHistoryItemView(context)
            TYPE_ARTICLE -> ArticleHistoryItemView(context)
            else -> TextHistoryItemView(context)
        }
        // Rows fill the list's width and take their own height, using RecyclerView's LayoutParams.
        itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return BaseViewHolder(itemView)
    }

    /**
     * Every row made by onCreateDefViewHolder is a BasicHistoryItemView, which the cast relies on.
     * The row draws itself from the fragment, the message and the app, which may be null.
     */
    override fun convert(helper: BaseViewHolder, item: ChatPostMessage) {
        (helper.itemView as BasicHistoryItemView).refreshView(fragment, item, app)
    }

    /**
     * Type ids private to this adapter, from 1 to 8; both getDefItemViewType and
     * onCreateDefViewHolder have to use the same ids.
     */
    companion object {
        private const val TYPE_TEXT = 1
        private const val TYPE_RICH_TEXT = 2
        private const val TYPE_IMAGE = 3
        private const val TYPE_GIF = 4
        private const val TYPE_VOICE = 5
        private const val TYPE_FILE = 6
        private const val TYPE_ARTICLE = 7
        private const val TYPE_NO_DATA = 8
    }
}
