package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.modules.chat.component.chat.definition.IShareLinkChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.ShareLinkChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.chat.util.ShareMsgHelper
import com.velbevan.workplus.nanxing.R

/** A received shared link: its title, cover and summary; a tap opens the link. */
class LeftLinkShareChatItemView(context: Context, session: Session?) : LeftMessageSummaryChatItemView(context, session), IShareLinkChatView {

    private val tvTitle = TextView(context).apply { id = R.id.chat_left_share_title; textSize = 15f; maxLines = 2 }
    private val ivCover = ImageView(context).apply { id = R.id.chat_left_share_cover }
    private val tvSummary = TextView(context).apply { id = R.id.link_summary; textSize = 12f; maxLines = 3; setPadding(12, 0, 0, 0) }

    init {
        tvContent.visibility = View.GONE
        val size = (40 * resources.displayMetrics.density).toInt()
        val coverLine = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        coverLine.addView(ivCover, LinearLayout.LayoutParams(size, size))
        coverLine.addView(tvSummary)
        llContent.addView(tvTitle, llContent.indexOfChild(tvContent))
        llContent.addView(coverLine, llContent.indexOfChild(tvContent))
        mChatViewRefreshUIPresenter = ShareLinkChatViewRefreshUIPresenter(this)
    }

    override fun coverView(): ImageView = ivCover

    override fun titleView(): TextView = tvTitle

    override fun summaryView(): TextView = tvSummary

    override fun handleContentRootViewClick(): Boolean {
        ShareMsgHelper.jumpLinkShare(context, getMessage())
        return true
    }
}
