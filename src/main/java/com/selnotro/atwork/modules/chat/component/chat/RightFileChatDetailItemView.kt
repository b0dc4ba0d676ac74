package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IFileChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.FileChatViewRefreshUIPresenter
import com.velbevan.workplus.nanxing.R

/** A sent file message item: type icon, name, size and send state; a tap opens its status (download, open). */
class RightFileChatDetailItemView(context: Context, session: Session?) : RightMessageSummaryChatItemView(context, session), IFileChatView {

    private val fileView = ChatFileItemView(context).apply { id = R.id.chat_file_line }

    init {
        tvContent.visibility = View.GONE
        llContent.addView(fileView, llContent.indexOfChild(tvContent))
        mChatViewRefreshUIPresenter = FileChatViewRefreshUIPresenter(this)
    }

    override fun coverView(): ImageView = fileView.ivCover

    override fun titleView(): TextView = fileView.tvFileName

    override fun sizeView(): TextView = fileView.tvFileSize

    override fun statusView(): TextView = fileView.tvFileStatus

    override fun handleContentRootViewClick(): Boolean {
        val file = getMessage() as? FileTransferChatMessage ?: return false
        mChatItemClickListener?.fileClick(file)
        return true
    }
}
