/*
 * Holds the layout for a pinned reply that quotes a schedule invite. The one-argument constructor
 * inflates a fixed layout into this RelativeLayout, and setData records the ReferenceMessage. No
 * widget is looked up and no listener is registered, so what appears on screen is whatever the
 * inflated layout itself defines.
 */
package com.selnotro.atwork.modules.pin.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.modules.chat.component.chat.presenter.LocationChatViewRefreshUIPresenter

class PinReferencedShareScheduleInviteChatView: RelativeLayout {

    private lateinit var mContext: Context
    private var message: ReferenceMessage? = null

    private var mChatViewRefreshUIPresenter: LocationChatViewRefreshUIPresenter? = null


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
        // The inflate result is not kept, since no child widget is read from it.
        inflater.inflate(R.layout.view_pin_referenced_schedule_invite_chat, this)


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
        // The message is stored first, so the view always holds the last message bound.
        this.message = message
        mChatViewRefreshUIPresenter?.refreshItemView(message.referencingChatMessage as ShareChatMessage)

    }


}
