/*
 * Shows a sent image by letting ImageChatContent, built with gif = false, take over the base
 * item's content column. Its content view backs contentView, its presenter refreshes the item, and
 * content taps go to its click.
 */
package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.widget.ImageView
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.modules.chat.component.chat.definition.IImageChatView

/** A sent image message: the picture (ImageChatContent); a tap opens it. */
class RightImageChatItemView(context: Context, session: Session?) : RightMessageSummaryChatItemView(context, session), IImageChatView {

    private val content = ImageChatContent(llContent, tvContent, gif = false).also { mChatViewRefreshUIPresenter = it.presenter }

    override fun contentView(): ImageView = content.contentView()

    override fun handleContentRootViewClick(): Boolean = content.click(mChatItemClickListener, getMessage())
}
