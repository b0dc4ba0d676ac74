/*
 * Shows a sent short video with the same MicroVideoChatContent used for received ones. It hides
 * the base item's text, adds a square cover after it, supplies coverView, and turns content taps
 * into microVideoClick.
 */
package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.widget.ImageView
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.modules.chat.component.chat.definition.IMicroVideoChatView

/** A sent short video: its cover (MicroVideoChatContent); a tap plays it. */
class RightMicroVideoChatItemView(context: Context, session: Session?) : RightMessageSummaryChatItemView(context, session), IMicroVideoChatView {

    private val content = MicroVideoChatContent(llContent, tvContent).also { mChatViewRefreshUIPresenter = it.presenter }

    override fun coverView(): ImageView = content.coverView()

    override fun handleContentRootViewClick(): Boolean = content.click(mChatItemClickListener, getMessage())
}
