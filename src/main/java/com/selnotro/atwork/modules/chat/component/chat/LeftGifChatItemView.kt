/*
 * Builds an ImageChatContent in GIF mode inside the summary item's content area, installs its
 * presenter, and forwards the picture and GIF-tag getters and content taps to it.
 */
package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.widget.ImageView
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.modules.chat.component.chat.definition.IGifChatView

/** A received GIF message: the picture (ImageChatContent); a tap opens it. */
class LeftGifChatItemView(context: Context, session: Session?) : LeftMessageSummaryChatItemView(context, session), IGifChatView {

    /**
     * also sets the presenter as the field initialises, so the item has it as soon as it is built.
     */
    private val content = ImageChatContent(llContent, tvContent, gif = true).also { mChatViewRefreshUIPresenter = it.presenter }

    override fun contentView(): ImageView = content.contentView()

    override fun gifTagView(): ImageView = content.gifTagView()

    override fun handleContentRootViewClick(): Boolean = content.click(mChatItemClickListener, getMessage())
}
