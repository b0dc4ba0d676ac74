/*
 * Puts a file row in place of the summary item's hidden text view and installs a
 * FileChatViewRefreshUIPresenter on that row, so the base refresh fills it. The IFileChatView
 * getters are delegated to the row.
 */
package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.view.View
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.modules.chat.component.chat.definition.IFileChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.FileChatViewRefreshUIPresenter
import com.velbevan.workplus.nanxing.R

/** A received file message item: type icon, name, size and download state; a tap opens its status (download, open). */
class LeftFileChatDetailView @JvmOverloads constructor(context: Context, session: Session?, private val content: ChatFileItemView = ChatFileItemView(context)) :
    LeftMessageSummaryChatItemView(context, session), IFileChatView by content {

    init {
        tvContent.visibility = View.GONE
        // Inserted at the text view's index, so it comes just before that hidden view.
        llContent.addView(content.apply { id = R.id.chat_file_line }, llContent.indexOfChild(tvContent))
        mChatViewRefreshUIPresenter = FileChatViewRefreshUIPresenter(content)
    }

    /**
     * fileTap returns false for non-file messages and otherwise sends the message to fileClick.
     */
    override fun handleContentRootViewClick(): Boolean = mChatItemClickListener.fileTap(getMessage())
}
