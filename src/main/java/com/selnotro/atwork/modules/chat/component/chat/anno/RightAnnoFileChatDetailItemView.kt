package com.selnotro.atwork.modules.chat.component.chat.anno

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.modules.chat.component.chat.ChatFileItemView
import com.selnotro.atwork.modules.chat.component.chat.RightMessageSummaryChatItemView
import com.selnotro.atwork.modules.chat.component.chat.definition.IAnnoFileChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.AnnoFileChatViewRefreshUIPresenter
import com.velbevan.workplus.nanxing.R

/** A sent file with a comment: the file's icon, name, size and state, then the comment; a tap opens its status (download, open). */
class RightAnnoFileChatDetailItemView(context: Context, session: Session?) : RightMessageSummaryChatItemView(context, session), IAnnoFileChatView {

    private val fileView = ChatFileItemView(context).apply { id = R.id.chat_file_line }
    private val tvComment = TextView(context).apply { id = R.id.tv_comment; textSize = 15f }

    init {
        tvContent.visibility = View.GONE
        llContent.addView(fileView, llContent.indexOfChild(tvContent))
        llContent.addView(tvComment, llContent.indexOfChild(tvContent))
        mChatViewRefreshUIPresenter = AnnoFileChatViewRefreshUIPresenter(this)
    }

    override fun coverView(): ImageView = fileView.ivCover

    override fun titleView(): TextView = fileView.tvFileName

    override fun sizeView(): TextView = fileView.tvFileSize

    override fun statusView(): TextView = fileView.tvFileStatus

    override fun commentView(): TextView = tvComment

    override fun handleContentRootViewClick(): Boolean {
        val file = getMessage() as? FileTransferChatMessage ?: return false
        mChatItemClickListener?.fileClick(file)
        return true
    }
}
