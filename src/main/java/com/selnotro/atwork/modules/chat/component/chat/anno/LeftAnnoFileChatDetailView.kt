package com.selnotro.atwork.modules.chat.component.chat.anno

import android.content.Context
import android.view.View
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.modules.chat.component.chat.AnnoFileChatContent
import com.selnotro.atwork.modules.chat.component.chat.LeftMessageSummaryChatItemView
import com.selnotro.atwork.modules.chat.component.chat.definition.IAnnoFileChatView
import com.selnotro.atwork.modules.chat.component.chat.fileTap

/** A received file sent with a comment: the file's icon, name, size and state, then the comment; a tap opens its status (download, open). */
class LeftAnnoFileChatDetailView @JvmOverloads constructor(context: Context, session: Session?, private val content: AnnoFileChatContent = AnnoFileChatContent(context)) :
    LeftMessageSummaryChatItemView(context, session), IAnnoFileChatView by content {

    init {
        tvContent.visibility = View.GONE
        llContent.addView(content, llContent.indexOfChild(tvContent))
        mChatViewRefreshUIPresenter = content.presenter
    }

    override fun handleContentRootViewClick(): Boolean = mChatItemClickListener.fileTap(getMessage())
}
