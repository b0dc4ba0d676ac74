/*
 * Shows a text chat message in a single TextView. The Context constructor inflates the layout;
 * registerListener attaches nothing. setData turns the message into display text with
 * TextMsgHelper. It passes that text through AutoLinkHelper, with the skin_secondary colour, and
 * shows the returned spannable.
 */
package com.selnotro.atwork.modules.pin.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.modules.chat.util.AutoLinkHelper
import com.selnotro.atwork.modules.chat.util.TextMsgHelper

@SuppressLint("ViewConstructor")
class PinTextChatView : RelativeLayout {
    private var mTvContent: TextView? = null

    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        mContext = context
        findView()
        registerListener()
    }

    private fun findView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = inflater.inflate(R.layout.view_pin_text_chat, this)
        // mTvContent stays null for the AttributeSet constructor, which inflates nothing, so
        // setData then only builds text without showing it.
        mTvContent = view.findViewById(R.id.chat_text_content) as TextView?
    }

    private fun registerListener() {
    }

    fun setData(message: TextChatMessage){
        val showText = TextMsgHelper.getShowText(message)
        // The TextView is passed in as well as receiving the result, and the colour is resolved
        // from the current resources on each call.
        val markdown = AutoLinkHelper.getInstance().getSpannableString(mContext, "", message, mTvContent, showText, mContext.resources.getColor(R.color.skin_secondary))
        // Each call replaces the whole text, so a reused view keeps nothing from an earlier
        // message.
        mTvContent?.text = markdown
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
    }
}
