/*
 * Shows a received short-video message as a square cover image in place of the item's text.
 * LeftMicroVideoChatItemView builds a MicroVideoChatContent from the base item's llContent and
 * tvContent and passes its presenter to mChatViewRefreshUIPresenter. It forwards both coverView
 * and content taps to that content. MicroVideoChatContent hides the text, inserts the cover just
 * after it, and turns a tap into the listener's microVideoClick.
 */
package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.modules.chat.component.chat.definition.IMicroVideoChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.MicroVideoChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.chat.inter.ChatItemClickListener

/** A received short video: its cover (MicroVideoChatContent); a tap plays it. */
class LeftMicroVideoChatItemView(context: Context, session: Session?) : LeftMessageSummaryChatItemView(context, session), IMicroVideoChatView {

    /**
     * This is a property initializer, so it runs after the base class's init has created llContent
     * and tvContent; the presenter is registered here because no separate init block follows.
     */
    private val content = MicroVideoChatContent(llContent, tvContent).also { mChatViewRefreshUIPresenter = it.presenter }

    override fun coverView(): ImageView = content.coverView()

    override fun handleContentRootViewClick(): Boolean = content.click(mChatItemClickListener, getMessage())
}

/** A short video's cover (MicroVideoChatViewRefreshUIPresenter); a tap plays it. */
class MicroVideoChatContent(llContent: LinearLayout, tvContent: TextView) : IMicroVideoChatView {

    private val ivCover = ImageView(llContent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    val presenter = MicroVideoChatViewRefreshUIPresenter(llContent.context, this)

    init {
        tvContent.visibility = View.GONE
        val size = DensityUtil.dip2px(120f)
        // With name, text and time at indexes 0, 1 and 2, the cover goes to index 2 and the time
        // moves to 3, so the cover sits between the name and the time.
        llContent.addView(ivCover, llContent.indexOfChild(tvContent) + 1, LinearLayout.LayoutParams(size, size))
    }

    override fun coverView(): ImageView = ivCover

    fun click(listener: ChatItemClickListener?, message: ChatPostMessage?): Boolean {
        listener?.microVideoClick(message as? MicroVideoChatMessage)
        // Returns true even with no listener, or when the message is not a MicroVideoChatMessage
        // (then null is passed).
        return true
    }
}
