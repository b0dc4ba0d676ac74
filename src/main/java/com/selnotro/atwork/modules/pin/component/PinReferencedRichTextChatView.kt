/*
 * Shows a pinned reference whose quoted message is text, with its reply, author name and content.
 * TextChatViewRefreshUIPresenter fills the content, reaching the TextView through
 * ITextChatView.contentView. Views are inflated in the only constructor. setData passes the
 * referenced message to the presenter with no type cast.
 */
package com.selnotro.atwork.modules.pin.component

import android.content.Context
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.ITextChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.TextChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.pin.util.PinHelper
import android.view.LayoutInflater

class PinReferencedRichTextChatView : RelativeLayout, ITextChatView {


    private lateinit var tvReply: TextView
    private lateinit var tvContent: TextView
    private lateinit var llSomeStatusInfoWrapperParent: LinearLayout
    private lateinit var flReplay: FrameLayout
    private lateinit var tvAuthorName: TextView
    private lateinit var message: ReferenceMessage
    private lateinit var chatViewRefreshUIPresenter: TextChatViewRefreshUIPresenter


    constructor(context: Context) : super(context) {
        findView()
        registerListener()
    }

    private fun findView() {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with this as root attaches the layout to this view, so the lookups below
        // search inside it.
        val view = layoutInflater.inflate(R.layout.view_pin_referenced_text_chat, this)
        tvAuthorName = view.findViewById(R.id.tv_title)
        tvContent = view.findViewById(R.id.tv_content)
        flReplay = view.findViewById(R.id.fl_reply)
        tvReply = view.findViewById(R.id.tv_reply)
        llSomeStatusInfoWrapperParent = view.findViewById(R.id.ll_some_status_info_wrapper_parent)
        // The presenter is created after tvContent is assigned, because contentView returns that
        // lateinit field and would throw if it were read earlier.
        chatViewRefreshUIPresenter = TextChatViewRefreshUIPresenter(this)

    }

    private fun registerListener() {

    }


    override fun contentView(): TextView {
        return tvContent
    }

    fun setData(message: ReferenceMessage) {
        this.message = message
        // The referenced message goes to the presenter as it is, whatever its type.
        chatViewRefreshUIPresenter.refreshItemView(message.referencingChatMessage)

        tvReply.text = message.reply

        // PinHelper receives the whole reference message, not the quoted one, to fill in the
        // author name.
        PinHelper.setAuthorNameView(tvAuthorName, message)
    }


}
