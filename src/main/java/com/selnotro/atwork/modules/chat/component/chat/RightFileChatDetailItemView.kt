/*
 * Shows a sent file message by putting ChatFileItemView, given the id chat_file_line, in place of
 * the base item's text. IFileChatView calls are delegated to that view. A
 * FileChatViewRefreshUIPresenter built on it becomes the item's refresh presenter.
 */
package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.view.View
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.modules.chat.component.chat.definition.IFileChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.FileChatViewRefreshUIPresenter
import com.velbevan.workplus.nanxing.R

/** A sent file message item: type icon, name, size and send state; a tap opens its status (download, open). */
class RightFileChatDetailItemView @JvmOverloads constructor(context: Context, session: Session?, private val content: ChatFileItemView = ChatFileItemView(context)) :
    RightMessageSummaryChatItemView(context, session), IFileChatView by content {

    init {
        tvContent.visibility = View.GONE
        llContent.addView(content.apply { id = R.id.chat_file_line }, llContent.indexOfChild(tvContent))
        mChatViewRefreshUIPresenter = FileChatViewRefreshUIPresenter(content)
    }

    /**
     * Content taps go to fileTap with the current message, which is null before the first refresh.
     */
    override fun handleContentRootViewClick(): Boolean = mChatItemClickListener.fileTap(getMessage())
}
