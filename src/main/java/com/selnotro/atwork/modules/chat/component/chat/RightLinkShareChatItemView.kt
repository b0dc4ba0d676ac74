/*
 * Shows a sent shared link by inserting LinkShareChatContent, built with false as its second
 * argument, where the base item's hidden text view was. IShareLinkChatView calls are delegated to
 * it, its presenter becomes the item's refresh presenter, and content taps go to its click.
 */
package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.view.View
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.modules.chat.component.chat.definition.IShareLinkChatView

/** A sent shared link: its title, cover and summary; a tap opens the link. */
class RightLinkShareChatItemView @JvmOverloads constructor(context: Context, session: Session?, private val content: LinkShareChatContent = LinkShareChatContent(context, false)) :
    RightMessageSummaryChatItemView(context, session), IShareLinkChatView by content {

    init {
        tvContent.visibility = View.GONE
        llContent.addView(content, llContent.indexOfChild(tvContent))
        mChatViewRefreshUIPresenter = content.presenter
    }

    override fun handleContentRootViewClick(): Boolean = content.click(getMessage())
}
