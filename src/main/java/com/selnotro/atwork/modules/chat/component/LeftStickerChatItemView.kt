/*
 * Reuses the received-message summary row, hides its text and puts a fixed square image right
 * after the text's position. The sticker presenter draws into that image through contentView. A
 * tap on the content goes to the stickerClick callback.
 */
package com.selnotro.atwork.modules.chat.component

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.modules.chat.component.chat.LeftMessageSummaryChatItemView
import com.selnotro.atwork.modules.chat.component.chat.definition.IStickerChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.StickerChatViewRefreshUIPresenter

/** A received sticker: its image (StickerChatViewRefreshUIPresenter); a tap shows it large. */
class LeftStickerChatItemView(context: Context, session: Session?) : LeftMessageSummaryChatItemView(context, session), IStickerChatView {

    private val ivContent = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }

    init {
        tvContent.visibility = View.GONE
        val size = DensityUtil.dip2px(100f)
        // indexOfChild + 1 places the image just after the text inside llContent; the text stays
        // in the layout but GONE.
        llContent.addView(ivContent, llContent.indexOfChild(tvContent) + 1, LinearLayout.LayoutParams(size, size))
        mChatViewRefreshUIPresenter = StickerChatViewRefreshUIPresenter(this)
    }

    override fun contentView(): ImageView = ivContent

    /**
     * Returns true to mark the click as handled, even when no item click listener is set.
     */
    override fun handleContentRootViewClick(): Boolean {
        mChatItemClickListener?.stickerClick(getMessage())
        return true
    }
}
