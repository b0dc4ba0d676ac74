package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.modules.chat.component.chat.definition.IImageChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.ImageChatViewRefreshUIPresenter

/** A received image message: the picture (ImageChatViewRefreshUIPresenter); a tap opens it. */
class LeftImageChatItemView(context: Context, session: Session?) : LeftMessageSummaryChatItemView(context, session), IImageChatView {

    private val ivContent = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    init {
        tvContent.visibility = View.GONE
        llContent.addView(ivContent, llContent.indexOfChild(tvContent) + 1, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        mChatViewRefreshUIPresenter = ImageChatViewRefreshUIPresenter(this)
    }

    override fun contentView(): ImageView = ivContent

    override fun handleContentRootViewClick(): Boolean {
        mChatItemClickListener?.imageClick(getMessage())
        return true
    }
}
