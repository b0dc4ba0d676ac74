/*
 * Shows a pinned reference message whose quoted message is plain text. Construction inflates the
 * layout and builds a TextChatViewRefreshUIPresenter. setData then lets that presenter fill in the
 * quoted text through the ITextChatView contract before it writes the reply and the author name.
 * contentView hands the content TextView to the presenter.
 */
package com.selnotro.atwork.modules.pin.component

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.ITextChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.TextChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.pin.util.PinHelper

class PinReferencedTextChatView : RelativeLayout, ITextChatView {

    private lateinit var tvAuthorName: TextView
    private lateinit var tvContent: TextView
    private lateinit var flReplay: FrameLayout
    private lateinit var tvReply: TextView
    private lateinit var llSomeStatusInfoWrapperParent: LinearLayout

    private lateinit var message: ReferenceMessage

    private lateinit var chatViewRefreshUIPresenter: TextChatViewRefreshUIPresenter

    /**
     * Runs right after the constructor's super call, so context is already set when findView
     * inflates the layout.
     */
    init {
        findView()
        registerListener()
    }

    constructor(context: Context) : super(context)

    private fun findView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_pin_referenced_text_chat, this)
        tvAuthorName = view.findViewById(R.id.tv_title)
        tvContent = view.findViewById(R.id.tv_content)
        flReplay = view.findViewById(R.id.fl_reply)
        tvReply = view.findViewById(R.id.tv_reply)
        llSomeStatusInfoWrapperParent = view.findViewById(R.id.ll_some_status_info_wrapper_parent)

        // Created after the views are found because the presenter gets this view as its
        // ITextChatView and reaches widgets such as tvContent through it.
        chatViewRefreshUIPresenter = TextChatViewRefreshUIPresenter(this)
    }

    private fun registerListener() {

    }

    fun setData(message: ReferenceMessage) {
        this.message = message
        // Precondition: the quoted message must be a TextChatMessage. Otherwise this cast throws
        // ClassCastException and the reply and author stay unset.
        chatViewRefreshUIPresenter.refreshItemView(message.referencingChatMessage as TextChatMessage)

        tvReply.text = message.reply
        PinHelper.setAuthorNameView(tvAuthorName, message)
    }

    override fun contentView() = tvContent
}
