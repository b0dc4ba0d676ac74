package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.view.View
import android.widget.TextView
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IMultipartChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.MultipartChatViewRefreshUIPresenter
import com.velbevan.workplus.nanxing.R

/** A received merged-messages item: its title and the first lines of the messages; a tap opens them. */
class LeftMultipartChatItemView(context: Context, session: Session?) : LeftMessageSummaryChatItemView(context, session), IMultipartChatView {

    private val tvTitle = TextView(context).apply { id = R.id.tv_multipart_title; textSize = 15f }
    private val tvDesc = TextView(context).apply { id = R.id.tv_multipart_content; textSize = 12f; maxLines = 4 }

    init {
        tvContent.visibility = View.GONE
        llContent.addView(tvTitle, llContent.indexOfChild(tvContent))
        llContent.addView(tvDesc, llContent.indexOfChild(tvContent))
        mChatViewRefreshUIPresenter = MultipartChatViewRefreshUIPresenter(this)
    }

    override fun titleView(): TextView = tvTitle

    override fun descView(): TextView = tvDesc

    override fun handleContentRootViewClick(): Boolean {
        val multipart = getMessage() as? MultipartChatMessage ?: return false
        mChatItemClickListener?.multipartClick(multipart)
        return true
    }
}
