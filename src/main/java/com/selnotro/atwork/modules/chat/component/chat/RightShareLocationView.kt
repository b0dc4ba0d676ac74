package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.view.View
import android.widget.TextView
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.ILocationChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.LocationChatViewRefreshUIPresenter
import com.velbevan.workplus.nanxing.R

/** A sent shared location: the place and its address; a tap shows it on the map. */
class RightShareLocationView(context: Context, session: Session?) : RightMessageSummaryChatItemView(context, session), ILocationChatView {

    private val tvAddress = TextView(context).apply { id = R.id.tv_address_name; textSize = 15f }

    init {
        tvContent.visibility = View.GONE
        llContent.addView(tvAddress, llContent.indexOfChild(tvContent))
        mChatViewRefreshUIPresenter = LocationChatViewRefreshUIPresenter(this)
    }

    override fun descView(): TextView = tvAddress

    override fun handleContentRootViewClick(): Boolean {
        val location = getMessage() as? ShareChatMessage ?: return false
        mChatItemClickListener?.locationClick(location)
        return true
    }
}
