/*
 * Shows the body of a pinned rich-text message by handing its text to JsonToRichTextUtil, which
 * builds the content inside the inflated container.
 */
package com.selnotro.atwork.modules.pin.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RichTextChatMessage
import com.selnotro.atwork.modules.richtext.utils.JsonToRichTextUtil

class PinRichTextChatView : RelativeLayout {

    private lateinit var llContainer: LinearLayout

    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        mContext = context
        findView()
        registerListener()
    }

    /**
     * Only stores the context. Unlike the single-argument constructor, it neither inflates the
     * layout nor sets llContainer, so setData needs a view built with the other constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
    }

    private fun findView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_pin_rich_text_chat, this)
        llContainer = view.findViewById(R.id.ll_container)
    }

    private fun registerListener() {

    }

    fun setData(message: RichTextChatMessage) {
        // mContext is passed rather than context; both hold the Context given to the constructor.
        JsonToRichTextUtil.showContentView(mContext, llContainer, message.text, false, false, null)
    }
}
