/*
 * Shows a pinned organization-invite share message and forwards taps to
 * ShareMsgHelper.jumpOrgInvite. The org avatar is the cover, the org name is the digest, and the
 * title is built from a string resource. Only the Context constructor inflates the layout and
 * registers the click listener. The AttributeSet constructor just stores the context and leaves
 * every view field null.
 */
package com.selnotro.atwork.modules.pin.component

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.manager.EmployeeManager
import com.selnotro.atwork.modules.chat.util.ShareMsgHelper
import com.selnotro.atwork.utils.AvatarHelper

class PinOrgInviteChatView : RelativeLayout {

    private var message: ShareChatMessage? = null

    private var mContentView: LinearLayout? = null

    /**
     * 封面 imageView
     */
    private var mCoverView: ImageView? = null

    /**
     * 摘要 TextView
     */
    private var mDigestView: TextView? = null

    private var mTitleView: TextView? = null

    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        mContext = context
        findView()
        registerListener()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        mContext = context
    }

    private fun findView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val vIn = inflater.inflate(R.layout.view_pin_org_invite_chat, this)

        mTitleView = vIn.findViewById(R.id.chat_left_share_title_org)
        mContentView = vIn.findViewById(R.id.chat_left_share_content_org)
        mDigestView = vIn.findViewById(R.id.chat_left_share_digest_org)
        mCoverView = vIn.findViewById(R.id.chat_left_share_cover_org)
    }

    private fun registerListener() {
        // The handler reads message at tap time, so it passes whatever setData last stored, or
        // null before setData.
        mContentView!!.setOnClickListener { ShareMsgHelper.jumpOrgInvite(mContext, message) }

    }

    fun setData(message: ShareChatMessage) {
        this.message = message
        AvatarHelper.setOrgIconrByOrgId(message.content.mOrgAvatar, mCoverView, false, false)

        // An empty or null org name leaves the digest and title text unchanged, so earlier text
        // stays visible.
        if (!TextUtils.isEmpty(message.content.mOrgName)) {
            mDigestView?.text = message.content.mOrgName
        }
        if (!TextUtils.isEmpty(message.content.mOrgName)){
            // The org name is passed as a format argument to the invite_you string.
            mTitleView?.text = mContext.getString(R.string.invite_you, message.content.mOrgName)
        }
        // Runs after the org name is written and receives the same digest view.
        EmployeeManager.getInstance().setEmployeeNameForShareMsg(message, mDigestView)
    }

}
