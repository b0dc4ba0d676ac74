package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.view.View
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.modules.chat.component.chat.definition.IBusinessCardChatView

/** A sent business card: the person's avatar, name, gender, job title and signature; a tap opens the person. */
class RightBusinessCardShareChatItemView @JvmOverloads constructor(context: Context, session: Session?, private val content: BusinessCardChatContent = BusinessCardChatContent(context)) :
    RightMessageSummaryChatItemView(context, session), IBusinessCardChatView by content {

    init {
        tvContent.visibility = View.GONE
        llContent.addView(content, llContent.indexOfChild(tvContent))
        mChatViewRefreshUIPresenter = content.presenter
    }

    override fun handleContentRootViewClick(): Boolean = content.click(getMessage(), mChatItemClickListener)
}
