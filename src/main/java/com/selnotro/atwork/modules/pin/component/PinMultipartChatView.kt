/*
 * Shows the title and text of a pinned multipart message and opens MultiPartDetailActivity for it
 * on tap. setData stores the message and session that the click handler reads later. Until setData
 * is called, message is null and taps do nothing.
 */
package com.selnotro.atwork.modules.pin.component

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage
import com.selnotro.atwork.modules.chat.activity.MultiPartDetailActivity
import com.selnotro.atwork.modules.chat.util.MultipartMsgHelper

class PinMultipartChatView : RelativeLayout {

    private lateinit var llMultipartContent: LinearLayout

    private lateinit var tvTitle: TextView

    private lateinit var tvContent: TextView

    private var message: MultipartChatMessage? = null

    private var session: Session? = null

    constructor(context: Context) : super(context) {
        findView()
        registerListener()
    }


    private fun findView() {
        val inflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v = inflater.inflate(R.layout.view_pin_multipart_chat, this)

        llMultipartContent = v.findViewById(R.id.ll_chat_left_content)
        tvTitle = v.findViewById(R.id.tv_multipart_title)
        tvContent = v.findViewById(R.id.tv_multipart_content)
    }

    private fun registerListener() {
        llMultipartContent.setOnClickListener {

            // Returns early when setData has not run yet, so no intent is built without a message.
            val currentMessage = message ?: return@setOnClickListener
            val context = this@PinMultipartChatView.context
            // Builds the intent from the message and the session saved by the latest setData call.
            val intent = MultiPartDetailActivity.getIntent(context, currentMessage, "", session)
            context.startActivity(intent)
        }

    }

    /**
     * The title comes from MultipartMsgHelper rather than straight from a field, while the content
     * is the message's own mContent text.
     */
    fun setData(message: MultipartChatMessage, session: Session) {
        this.message = message
        this.session = session
        tvTitle.text = MultipartMsgHelper.getTitle(message)
        tvContent.text = message.mContent
    }
}
