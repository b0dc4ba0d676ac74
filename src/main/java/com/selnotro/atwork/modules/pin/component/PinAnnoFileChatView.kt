/*
 * Shows a pinned file message with a comment: a file row that opens the file on tap, and a text
 * line with highlighted mentions. Each constructor inflates the layout and then attaches the click
 * listener. setData stores the message, fills the file row and renders the comment. The listener
 * reads the stored message at click time, so it always acts on the message from the latest
 * setData.
 */
package com.selnotro.atwork.modules.pin.component

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoFileTransferChatMessage
import com.selnotro.atwork.modules.chat.component.chat.ChatFileItemView
import com.selnotro.atwork.modules.chat.util.AutoLinkHelper
import com.selnotro.atwork.modules.chat.util.TextMsgHelper
import com.selnotro.atwork.modules.pin.util.PinHelper

class PinAnnoFileChatView : RelativeLayout {

    private var mContext: Context

    private var message: AnnoFileTransferChatMessage? = null

    private var fileItemView: ChatFileItemView? = null

    private var tvComment: TextView? = null

    constructor(context: Context) : super(context) {
        mContext = context
        findView()
        registerListener()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        findView()
        registerListener()
    }


    private fun findView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_pin_anno_file_chat, this)

        fileItemView = view.findViewById(R.id.chat_file_line)
        tvComment = view.findViewById(R.id.tv_comment)
    }


    private fun registerListener() {
        fileItemView?.setOnClickListener {
            // Taps before setData, or in a view not hosted by a FragmentActivity, do nothing,
            // because the file display needs that activity's fragment manager.
            if (message == null || context !is FragmentActivity) {
                return@setOnClickListener
            }

            PinHelper.handlePinFileShow(message!!.deliveryId, message!!, (context as FragmentActivity).supportFragmentManager)
        }


    }


    fun setData(message: AnnoFileTransferChatMessage) {
        this.message = message
        fileItemView?.refreshFileItem(message)

        // The file status line is hidden only after refreshFileItem has filled the row.
        fileItemView?.tvFileStatus?.visibility = View.GONE

        val targetComment = message.comment

        // The raw comment is first turned into display text, and the spans below are applied to
        // that text.
        val commentText = TextMsgHelper.getShowText(targetComment)

        val showTextSpannable = SpannableString(commentText)

        // Single mentions are coloured first and then @all, both with peer_link on the same
        // spannable.
        AutoLinkHelper.getAtInstance().filterSingleAt(message.mAtUserList, showTextSpannable, context.resources.getColor(R.color.peer_link))
        AutoLinkHelper.getInstance().filterCommonAtAll(showTextSpannable, context.resources.getColor(R.color.peer_link))

        tvComment?.text = showTextSpannable


    }




}
