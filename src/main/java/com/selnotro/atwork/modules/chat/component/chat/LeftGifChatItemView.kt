package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.modules.chat.component.chat.definition.IGifChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.GifChatViewRefreshUIPresenter

/** A received GIF message: the picture (GifChatViewRefreshUIPresenter; its "GIF" tag stays hidden in the chat); a tap opens it. */
class LeftGifChatItemView(context: Context, session: Session?) : LeftMessageSummaryChatItemView(context, session), IGifChatView {

    private val ivContent = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val ivGifTag = ImageView(context).apply { visibility = View.GONE }

    init {
        tvContent.visibility = View.GONE
        val index = llContent.indexOfChild(tvContent) + 1
        llContent.addView(ivContent, index, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        llContent.addView(ivGifTag, index + 1)
        mChatViewRefreshUIPresenter = GifChatViewRefreshUIPresenter(this)
    }

    override fun contentView(): ImageView = ivContent

    override fun gifTagView(): ImageView = ivGifTag

    override fun handleContentRootViewClick(): Boolean {
        mChatItemClickListener?.imageClick(getMessage())
        return true
    }
}
