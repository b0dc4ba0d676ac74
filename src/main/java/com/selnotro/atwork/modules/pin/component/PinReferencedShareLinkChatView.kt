/*
 * Shows a pinned reply that quotes a shared link, with the link's cover, title and summary beside
 * the reply text and author name. setData stores the ReferenceMessage and lets a
 * ShareLinkChatViewRefreshUIPresenter fill the link widgets through the IShareLinkChatView
 * getters. It then sets the reply and the author. A tap on the content area opens the quoted link
 * through ShareMsgHelper, using whatever message setData last stored. Only the one-argument
 * constructor inflates the layout and wires the listener.
 */
package com.selnotro.atwork.modules.pin.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IShareLinkChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.ShareLinkChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.chat.util.ShareMsgHelper
import com.selnotro.atwork.modules.pin.util.PinHelper

class PinReferencedShareLinkChatView: RelativeLayout, IShareLinkChatView {

    private lateinit var mContext: Context
    private var message: ReferenceMessage? = null

    private var mLlContent: LinearLayout? = null
    private var mTitleView: TextView? = null
    private var mCoverView: ImageView? = null
    private var mSummaryView: TextView? = null
    private var mFlReply: FrameLayout? = null
    private var mChatViewRefreshUIPresenter: ShareLinkChatViewRefreshUIPresenter? = null
    private var mTvAuthorName: TextView? = null
    private var mTvReply: TextView? = null


    constructor(context: Context) : super(context) {
        mContext = context
        findView()
        registerListener()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
    }

    /**
     * 初始化布局控件
     */
    private fun findView() {

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with this as the root attaches the link layout directly under this view.
        val rootView = inflater.inflate(R.layout.view_pin_referenced_share_link_chat, this)

        mLlContent = rootView.findViewById(R.id.ll_chat_content)
        mTvAuthorName = rootView.findViewById(R.id.tv_title)
        mCoverView = rootView.findViewById(R.id.chat_left_share_cover)
        mTitleView = rootView.findViewById(R.id.chat_left_share_title)
        mSummaryView = rootView.findViewById(R.id.link_summary)
        mFlReply = rootView.findViewById(R.id.fl_reply)
        mTvReply = rootView.findViewById(R.id.tv_reply)


        // The presenter gets this view, whose getters return the title, summary and cover found
        // above.
        mChatViewRefreshUIPresenter = ShareLinkChatViewRefreshUIPresenter(this)
    }

    /**
     * 页面监听
     */
    private fun registerListener() {

        // The listener returns early while no message is bound, so a tap before setData is
        // ignored.
        mLlContent?.setOnClickListener {
            val m: ReferenceMessage = message ?: return@setOnClickListener
            // The referenced chat is cast to ShareChatMessage, so the bound message must quote a
            // share.
            ShareMsgHelper.jumpLinkShare(mContext, m.referencingChatMessage as ShareChatMessage)
        }
    }

    /**
     * 设置数据
     */
    fun setData(message: ReferenceMessage) {
        this.message = message
        // The link preview is filled from the quoted share before this view's own reply and author
        // fields are set.
        mChatViewRefreshUIPresenter?.refreshItemView(message.referencingChatMessage as ShareChatMessage)
        mTvReply?.text = message.reply
        PinHelper.setAuthorNameView(mTvAuthorName!!, message)
    }

    /**
     * The getters assert non-null and rely on findView having filled the fields, which only the
     * one-argument constructor triggers.
     */
    override fun titleView(): TextView {
        return mTitleView!!
    }

    override fun summaryView(): TextView {
        return mSummaryView!!
    }

    override fun coverView(): ImageView {
        return mCoverView!!
    }

}
