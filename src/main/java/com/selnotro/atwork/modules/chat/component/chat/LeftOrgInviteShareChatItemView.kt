package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.manager.EmployeeManager
import com.selnotro.atwork.modules.chat.util.ShareMsgHelper
import com.selnotro.atwork.utils.AvatarHelper
import com.velbevan.workplus.nanxing.R

/** A received invite to an organisation: its icon, the invite and who invites; a tap opens the invite. */
class LeftOrgInviteShareChatItemView(context: Context, session: Session?) : LeftMessageSummaryChatItemView(context, session) {

    private val ivCover = ImageView(context).apply { id = R.id.chat_left_share_cover_org }
    private val tvTitle = TextView(context).apply { id = R.id.chat_left_share_title_org; textSize = 15f }
    private val tvDigest = TextView(context).apply { id = R.id.chat_left_share_digest_org; textSize = 12f }

    init {
        tvContent.visibility = View.GONE
        val size = (40 * resources.displayMetrics.density).toInt()
        val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(12, 0, 0, 0) }
        texts.addView(tvTitle)
        texts.addView(tvDigest)
        val invite = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        invite.addView(ivCover, LinearLayout.LayoutParams(size, size))
        invite.addView(texts)
        llContent.addView(invite, llContent.indexOfChild(tvContent))
    }

    override fun refreshItemView(message: ChatPostMessage) {
        super.refreshItemView(message)
        (message as? ShareChatMessage)?.let { refreshOrgInvite(it, ivCover, tvTitle, tvDigest) }
    }

    override fun handleContentRootViewClick(): Boolean {
        ShareMsgHelper.jumpOrgInvite(context, getMessage())
        return true
    }
}

/** An invite's organisation icon, "invite you <org>" and its inviter (the sender's name in the organisation once found). */
internal fun refreshOrgInvite(message: ShareChatMessage, cover: ImageView, title: TextView, digest: TextView) {
    val orgName = message.content?.mOrgName
    AvatarHelper.setOrgIconrByOrgId(message.content?.mOrgAvatar, cover, false, false)
    title.text = if (orgName.isNullOrEmpty()) "" else title.context.getString(R.string.invite_you, orgName)
    digest.text = orgName
    EmployeeManager.getInstance().setEmployeeNameForShareMsg(message, digest)
}
