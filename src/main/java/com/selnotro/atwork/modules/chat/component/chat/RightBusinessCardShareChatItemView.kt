package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IBusinessCardChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.BusinessCardChatViewRefreshUIPresenter
import com.velbevan.workplus.nanxing.R

/** A sent business card: the person's avatar, name, gender, job title and signature; a tap opens the person. */
class RightBusinessCardShareChatItemView(context: Context, session: Session?) : RightMessageSummaryChatItemView(context, session), IBusinessCardChatView {

    private val ivCover = ImageView(context).apply { id = R.id.chat_left_share_cover_card }
    private val tvName = TextView(context).apply { id = R.id.chat_left_share_name_card; textSize = 15f }
    private val ivGender = ImageView(context).apply { id = R.id.iv_gender }
    private val tvJobTitle = TextView(context).apply { id = R.id.tv_job_title; textSize = 12f }
    private val tvSignature = TextView(context).apply { id = R.id.tv_signature; textSize = 12f }

    init {
        tvContent.visibility = View.GONE
        val size = (40 * resources.displayMetrics.density).toInt()
        val nameLine = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        nameLine.addView(tvName)
        nameLine.addView(ivGender)
        val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(12, 0, 0, 0) }
        texts.addView(nameLine)
        texts.addView(tvJobTitle)
        texts.addView(tvSignature)
        val card = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        card.addView(ivCover, LinearLayout.LayoutParams(size, size))
        card.addView(texts)
        llContent.addView(card, llContent.indexOfChild(tvContent))
        mChatViewRefreshUIPresenter = BusinessCardChatViewRefreshUIPresenter(this)
    }

    override fun coverView(): ImageView = ivCover

    override fun titleView(): TextView = tvName

    override fun genderView(): ImageView = ivGender

    override fun jobTitleView(): TextView = tvJobTitle

    override fun signatureView(): TextView = tvSignature

    override fun handleContentRootViewClick(): Boolean {
        val card = getMessage() as? ShareChatMessage ?: return false
        mChatItemClickListener?.businessClick(card)
        return true
    }
}
