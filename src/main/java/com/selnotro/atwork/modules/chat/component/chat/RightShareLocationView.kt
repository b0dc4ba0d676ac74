/*
 * Shows a sent shared location by putting LocationChatContent in place of the base item's text
 * view. ILocationChatView calls are delegated to that content, and its presenter becomes the
 * item's refresh presenter.
 */
package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.view.View
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.modules.chat.component.chat.definition.ILocationChatView

/** A sent shared location: the place and its address; a tap shows it on the map. */
class RightShareLocationView @JvmOverloads constructor(context: Context, session: Session?, private val content: LocationChatContent = LocationChatContent(context)) :
    RightMessageSummaryChatItemView(context, session), ILocationChatView by content {

    init {
        tvContent.visibility = View.GONE
        // The content is inserted at tvContent's own index, so it sits above the hidden text and
        // the status line.
        llContent.addView(content, llContent.indexOfChild(tvContent))
        mChatViewRefreshUIPresenter = content.presenter
    }

    override fun handleContentRootViewClick(): Boolean = content.click(getMessage(), mChatItemClickListener)
}
