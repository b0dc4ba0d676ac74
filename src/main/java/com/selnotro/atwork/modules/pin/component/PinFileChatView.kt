/*
 * Shows a file message inside a pinned view by handing a FileTransferChatMessage to a
 * ChatFileItemView, and opens the file through PinHelper when the item is tapped. setData stores
 * the message that the click listener later reads.
 */
package com.selnotro.atwork.modules.pin.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.modules.chat.component.chat.ChatFileItemView
import com.selnotro.atwork.modules.pin.util.PinHelper

class PinFileChatView : RelativeLayout {
    private lateinit var mContext: Context
    private var fileItemView: ChatFileItemView? = null
    private var message: FileTransferChatMessage? = null

    /**
     * Inflation and the listener happen only here. The attrs constructor leaves fileItemView null,
     * which turns setData and the listener into no-ops through the safe calls.
     */
    constructor(context: Context) : super(context) {
        this.mContext = context
        findView()
        registerListener()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.mContext = context
    }

    private fun findView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val convertView = inflater.inflate(R.layout.view_pin_file_chat, this)
        fileItemView = convertView!!.findViewById<View>(R.id.chat_file_line) as ChatFileItemView?

    }

    private fun registerListener() {
        fileItemView?.setOnClickListener {
            // Opening needs the activity's supportFragmentManager, so a context that is not a
            // FragmentActivity, or a tap before setData, is ignored.
            if (message == null || context !is FragmentActivity) {
                return@setOnClickListener
            }

            PinHelper.handlePinFileShow(message!!.deliveryId, message!!,(context as FragmentActivity).supportFragmentManager)
        }
    }

    fun setData(message: FileTransferChatMessage) {
        this.message = message
        fileItemView?.refreshFileItem(message)
        // Hidden after refreshFileItem, so the status text stays hidden whatever that call set it
        // to.
        fileItemView?.tvFileStatus?.visibility = View.GONE
    }

}
