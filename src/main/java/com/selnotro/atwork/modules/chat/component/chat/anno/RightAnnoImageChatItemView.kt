/*
 * Builds the sent comment-with-images chat item on top of RightMessageSummaryChatItemView, sharing
 * AnnoImageChatContent with the received item. The content adds the image grid and comment after
 * the hidden tvContent, and its presenter becomes mChatViewRefreshUIPresenter. Every
 * IAnnoImageChatView call and the content click are passed through to the content.
 */
package com.selnotro.atwork.modules.chat.component.chat.anno

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.modules.chat.component.chat.RightMessageSummaryChatItemView
import com.selnotro.atwork.modules.chat.component.chat.definition.IAnnoImageChatView

/** A sent set of images with a comment (AnnoImageChatContent); a tap on an image opens it. */
class RightAnnoImageChatItemView(context: Context, session: Session?) : RightMessageSummaryChatItemView(context, session), IAnnoImageChatView {

    private val content = AnnoImageChatContent(llContent, tvContent).also { mChatViewRefreshUIPresenter = it.presenter }

    override fun mediaContentView(): RecyclerView = content.mediaContentView()

    override fun commentView(): TextView = content.commentView()

    override fun commentAndSomeStatusInfoView(): View? = content.commentAndSomeStatusInfoView()

    /**
     * Returns false when the tap did not land on an image.
     */
    override fun handleContentRootViewClick(): Boolean = content.click(mChatItemClickListener, getMessage())
}
