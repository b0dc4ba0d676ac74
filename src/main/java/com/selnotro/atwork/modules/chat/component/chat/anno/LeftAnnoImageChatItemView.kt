/*
 * Builds the received comment-with-images chat item and the AnnoImageChatContent that the sent
 * item also uses. The item gives llContent and tvContent to the content. The content inserts an
 * image grid and a comment text view after the hidden tvContent and creates the presenter that
 * fills them. The item answers every IAnnoImageChatView call by passing it to the content. A tap
 * on one image records that image while llContent's click is performed, so click can report that
 * image to the item click listener.
 */
package com.selnotro.atwork.modules.chat.component.chat.anno

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageContentInfo
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoImageChatMessage
import com.selnotro.atwork.modules.chat.component.chat.LeftMessageSummaryChatItemView
import com.selnotro.atwork.modules.chat.component.chat.definition.IAnnoImageChatView
import com.selnotro.atwork.modules.chat.component.chat.definition.ITextChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.AnnoImageChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.chat.inter.ChatItemClickListener

/** A received set of images with a comment (AnnoImageChatContent); a tap on an image opens it. */
class LeftAnnoImageChatItemView(context: Context, session: Session?) : LeftMessageSummaryChatItemView(context, session), IAnnoImageChatView {

    /**
     * Built as a property initializer, so the grid and comment view are added and
     * mChatViewRefreshUIPresenter is set during construction, before any message is bound.
     */
    private val content = AnnoImageChatContent(llContent, tvContent).also { mChatViewRefreshUIPresenter = it.presenter }

    override fun mediaContentView(): RecyclerView = content.mediaContentView()

    override fun commentView(): TextView = content.commentView()

    override fun commentAndSomeStatusInfoView(): View? = content.commentAndSomeStatusInfoView()

    override fun handleContentRootViewClick(): Boolean = content.click(mChatItemClickListener, getMessage())
}

/** Images with a comment (AnnoImageChatViewRefreshUIPresenter); a tap on an image taps the item's content to open it. */
class AnnoImageChatContent(llContent: LinearLayout, tvContent: TextView) : IAnnoImageChatView, ITextChatView {

    private val rvImages = RecyclerView(llContent.context)
    private val tvComment = TextView(llContent.context).apply { textSize = 15f }
    /**
     * Set only for the length of the synchronous llContent click that an image tap triggers, and
     * cleared right after, so it is null at any other time.
     */
    private var tapped: ImageContentInfo? = null
    val presenter = AnnoImageChatViewRefreshUIPresenter(llContent.context, this)

    init {
        tvContent.visibility = View.GONE
        // The +1 puts the grid right after the hidden tvContent and the comment right after the
        // grid; with tvContent at index 2, the images go to 3 and the comment to 4.
        val index = llContent.indexOfChild(tvContent) + 1
        llContent.addView(rvImages, index)
        llContent.addView(tvComment, index + 1)
        presenter.adapter.setOnItemClickListener { _, _, position ->
            tapped = presenter.adapter.getItem(position)
            llContent.callOnClick()
            tapped = null
        }
    }

    override fun mediaContentView(): RecyclerView = rvImages

    override fun commentView(): TextView = tvComment

    /**
     * This content has no separate comment-and-status area, so the presenter's visibility changes
     * fall on the comment view alone.
     */
    override fun commentAndSomeStatusInfoView(): View? = null

    /**
     * contentView is the comment view, so a text presenter that fills ITextChatView writes the
     * comment here.
     */
    override fun contentView(): TextView = tvComment

    fun click(listener: ChatItemClickListener?, message: ChatPostMessage?): Boolean {
        // Returns false when no image was recorded, as on a tap elsewhere on the content. With a
        // recorded image it returns true even if listener is null, and a message of another type
        // is passed on as null.
        listener?.annoImageClick(message as? AnnoImageChatMessage, tapped ?: return false)
        return true
    }
}
