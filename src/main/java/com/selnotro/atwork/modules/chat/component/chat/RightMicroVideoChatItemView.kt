package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.modules.chat.component.chat.definition.IMicroVideoChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.MicroVideoChatViewRefreshUIPresenter

/** A sent short video: its cover (MicroVideoChatViewRefreshUIPresenter); a tap plays it. */
class RightMicroVideoChatItemView(context: Context, session: Session?) : RightMessageSummaryChatItemView(context, session), IMicroVideoChatView {

    private val ivCover = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    init {
        tvContent.visibility = View.GONE
        val size = DensityUtil.dip2px(120f)
        llContent.addView(ivCover, llContent.indexOfChild(tvContent) + 1, LinearLayout.LayoutParams(size, size))
        mChatViewRefreshUIPresenter = MicroVideoChatViewRefreshUIPresenter(context, this)
    }

    override fun coverView(): ImageView = ivCover

    override fun handleContentRootViewClick(): Boolean {
        mChatItemClickListener?.microVideoClick(getMessage() as? MicroVideoChatMessage)
        return true
    }
}
