package com.selnotro.atwork.modules.chat.component.chat.anno

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoImageChatMessage
import com.selnotro.atwork.modules.chat.component.chat.RightMessageSummaryChatItemView
import com.selnotro.atwork.modules.chat.component.chat.definition.IAnnoImageChatView
import com.selnotro.atwork.modules.chat.component.chat.definition.ITextChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.AnnoImageChatViewRefreshUIPresenter

/**
 * A sent set of images with a comment: the image grid and the comment
 * (AnnoImageChatViewRefreshUIPresenter); a tap on an image opens it.
 */
class RightAnnoImageChatItemView(context: Context, session: Session?) : RightMessageSummaryChatItemView(context, session), IAnnoImageChatView, ITextChatView {

    private val rvImages = RecyclerView(context)
    private val tvComment = TextView(context).apply { textSize = 15f }
    private val presenter: AnnoImageChatViewRefreshUIPresenter

    init {
        tvContent.visibility = View.GONE
        val index = llContent.indexOfChild(tvContent) + 1
        llContent.addView(rvImages, index)
        llContent.addView(tvComment, index + 1)
        presenter = AnnoImageChatViewRefreshUIPresenter(context, this)
        mChatViewRefreshUIPresenter = presenter
        presenter.adapter.setOnItemClickListener { _, _, position ->
            if (mSelectMode) {
                toggleSelect()
            } else {
                mChatItemClickListener?.annoImageClick(getMessage() as? AnnoImageChatMessage, presenter.adapter.getItem(position))
            }
        }
    }

    override fun mediaContentView(): RecyclerView = rvImages

    override fun commentView(): TextView = tvComment

    override fun commentAndSomeStatusInfoView(): View? = null

    override fun contentView(): TextView = tvComment
}
