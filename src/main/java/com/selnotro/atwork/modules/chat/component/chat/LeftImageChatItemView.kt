/*
 * Places an ImageChatContent built in image mode into the summary item and forwards its picture
 * getter and taps to it. ImageChatContent hides the item's text view and inserts a picture view
 * right after it. In GIF mode it also adds a hidden tag after the picture. It chooses the image or
 * GIF presenter for the item to install.
 */
package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IGifChatView
import com.selnotro.atwork.modules.chat.component.chat.definition.IImageChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.GifChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.chat.component.chat.presenter.ImageChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.chat.inter.ChatItemClickListener

/** A received image message: the picture (ImageChatContent); a tap opens it. */
class LeftImageChatItemView(context: Context, session: Session?) : LeftMessageSummaryChatItemView(context, session), IImageChatView {

    private val content = ImageChatContent(llContent, tvContent, gif = false).also { mChatViewRefreshUIPresenter = it.presenter }

    override fun contentView(): ImageView = content.contentView()

    override fun handleContentRootViewClick(): Boolean = content.click(mChatItemClickListener, getMessage())
}

/**
 * An image or GIF message's picture in place of a chat item's text (ImageChatViewRefreshUIPresenter, or
 * GifChatViewRefreshUIPresenter with its "GIF" tag, which stays hidden in the chat); a tap opens it.
 */
class ImageChatContent(llContent: LinearLayout, tvContent: TextView, gif: Boolean) : IImageChatView, IGifChatView {

    private val ivContent = ImageView(llContent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val ivGifTag = ImageView(llContent.context).apply { visibility = View.GONE }
    /**
     * Both presenter types receive this object, so each reads the picture view, and the GIF one
     * also reads the tag, through these getters.
     */
    val presenter = if (gif) GifChatViewRefreshUIPresenter(this) else ImageChatViewRefreshUIPresenter(this)

    init {
        tvContent.visibility = View.GONE
        // Plus one puts the picture after the hidden text view; e.g. text at index 2 puts the
        // picture at 3 and a GIF tag at 4.
        val index = llContent.indexOfChild(tvContent) + 1
        llContent.addView(ivContent, index, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        // In image mode the tag view is created but never attached to the layout.
        if (gif) llContent.addView(ivGifTag, index + 1)
    }

    override fun contentView(): ImageView = ivContent

    override fun gifTagView(): ImageView = ivGifTag

    fun click(listener: ChatItemClickListener?, message: ChatPostMessage?): Boolean {
        // Any message, null included, goes to imageClick when a listener exists, and the tap is
        // always reported as handled.
        listener?.imageClick(message)
        return true
    }
}
