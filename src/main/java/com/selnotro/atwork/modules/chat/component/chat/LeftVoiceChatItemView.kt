package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.view.View
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.modules.chat.component.chat.definition.IVoiceChatView

/** A received voice message item: play / pause icon and duration; a tap plays it, a second tap stops it. */
class LeftVoiceChatItemView @JvmOverloads constructor(context: Context, session: Session?, private val content: VoiceChatContent = VoiceChatContent(context)) :
    LeftMessageSummaryChatItemView(context, session), IVoiceChatView by content {

    init {
        tvContent.visibility = View.GONE
        llContent.addView(content, llContent.indexOfChild(tvContent))
        mChatViewRefreshUIPresenter = content.presenter
    }

    override fun handleContentRootViewClick(): Boolean = content.click(getMessage())
}
