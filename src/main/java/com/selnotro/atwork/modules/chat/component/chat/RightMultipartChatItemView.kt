package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.view.View
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.modules.chat.component.chat.definition.IMultipartChatView

/** A sent merged-messages item: its title and the first lines of the messages; a tap opens them. */
class RightMultipartChatItemView @JvmOverloads constructor(context: Context, session: Session?, private val content: MultipartChatContent = MultipartChatContent(context)) :
    RightMessageSummaryChatItemView(context, session), IMultipartChatView by content {

    init {
        tvContent.visibility = View.GONE
        llContent.addView(content, llContent.indexOfChild(tvContent))
        mChatViewRefreshUIPresenter = content.presenter
    }

    override fun handleContentRootViewClick(): Boolean = content.click(getMessage(), mChatItemClickListener)
}
