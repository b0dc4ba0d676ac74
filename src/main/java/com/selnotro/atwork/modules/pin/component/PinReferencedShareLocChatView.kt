/*
 * Shows a pinned reply that quotes a shared location, with a description from the quoted message
 * plus the reply text and author name. setData stores the ReferenceMessage and passes the quoted
 * chat as a ShareChatMessage to a LocationChatViewRefreshUIPresenter. It then fills the reply and
 * the author. The view satisfies ILocationChatView through descView and registers no click
 * handling.
 */
package com.selnotro.atwork.modules.pin.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.ILocationChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.LocationChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.pin.util.PinHelper

class PinReferencedShareLocChatView: RelativeLayout, ILocationChatView {

    private lateinit var mContext: Context
    private var message: ReferenceMessage? = null

    private var mIvCover: ImageView? = null
    private var mTvDesc: TextView? = null
    private var mChatViewRefreshUIPresenter: LocationChatViewRefreshUIPresenter? = null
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
        // Inflating with this as the root attaches the location layout directly under this view.
        val rootView = inflater.inflate(R.layout.view_pin_referenced_share_loc_chat, this)

        mTvAuthorName = rootView.findViewById(R.id.tv_title)
        mTvDesc = rootView.findViewById(R.id.tv_desc)
        mIvCover = rootView.findViewById(R.id.iv_cover)
        mTvReply = rootView.findViewById(R.id.tv_reply)


        // Built with this view, whose descView returns the description widget found above.
        mChatViewRefreshUIPresenter = LocationChatViewRefreshUIPresenter(this)
    }

    /**
     * 页面监听
     */
    private fun registerListener() {

    }

    /**
     * 设置数据
     */
    fun setData(message: ReferenceMessage) {
        this.message = message
        // The quoted chat is cast to ShareChatMessage, so the location must arrive as a share
        // message.
        mChatViewRefreshUIPresenter?.refreshItemView(message.referencingChatMessage as ShareChatMessage)
        mTvReply?.text = message.reply
        // PinHelper fills the author name from the whole ReferenceMessage rather than from the
        // quoted chat.
        PinHelper.setAuthorNameView(mTvAuthorName!!, message)
    }


    /**
     * Asserts non-null and relies on findView from the one-argument constructor.
     */
    override fun descView(): TextView {
        return mTvDesc!!
    }
}
