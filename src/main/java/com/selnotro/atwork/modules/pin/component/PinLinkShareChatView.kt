/*
 * Shows a shared link inside a pinned view as an IShareLinkChatView. setData keeps the
 * ShareChatMessage and passes it to a ShareLinkChatViewRefreshUIPresenter. That presenter is given
 * this view and reaches the title, summary and cover views through the three accessor overrides.
 * Tapping the content area hands the stored message to ShareMsgHelper.jumpLinkShare.
 */
package com.selnotro.atwork.modules.pin.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IShareLinkChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.ShareLinkChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.chat.util.ShareMsgHelper

class PinLinkShareChatView : RelativeLayout, IShareLinkChatView {
    private lateinit var presenter: ShareLinkChatViewRefreshUIPresenter
    private lateinit var mContext: Context
    private var mContentView: LinearLayout? = null
    private var mCoverView: ImageView? = null
    private var mTitleView: TextView? = null
    private var mSummaryView: TextView? = null

    private var message: ShareChatMessage? = null

    /**
     * Views are inflated before the presenter is built, so they exist by the time it can ask for
     * them through the accessors.
     */
    constructor(context: Context) : super(context) {
        this.mContext = context
        findView()
        registerListener()
        presenter = ShareLinkChatViewRefreshUIPresenter(this)
    }

    /**
     * The presenter exists here too, but no layout is inflated, so the accessors would throw on
     * their !! if it used them.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.mContext = context
        presenter = ShareLinkChatViewRefreshUIPresenter(this)
    }

    private fun findView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val convertView = inflater.inflate(R.layout.view_pin_link_share_chat, this)
        mContentView = convertView!!.findViewById(R.id.chat_left_share_content) as LinearLayout?
        mContentView?.setBackgroundResource(R.drawable.skin_shape_surface_background1_normal)
        mCoverView = convertView.findViewById<View>(R.id.chat_left_share_cover) as ImageView?
        mTitleView = convertView.findViewById<View> (R.id.chat_left_share_title) as TextView?
        mSummaryView = convertView.findViewById<View> (R.id.link_summary) as TextView?

    }

    private fun registerListener() {
        mContentView!!.setOnClickListener {
            // message is still null if tapped before setData, and is passed on unchanged.
            ShareMsgHelper.jumpLinkShare(mContext, message)
        }
    }

    /**
     * Only stores the message and delegates every view update to the presenter.
     */
    fun setData(message: ShareChatMessage) {
        this.message = message
        presenter.refreshItemView(message)
    }

    /**
     * The non-null return type forces !!, so each accessor throws NullPointerException when the
     * layout was not inflated.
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
