/*
 * Shows DocShareResultFragment and acts as its share listener, sending the text the fragment
 * produces to one of three targets. Internal sharing wraps the text in a single outgoing text chat
 * message and opens TransferMessageActivity with it. WeChat session and QQ sharing go through
 * ShareFactory. The intent extras are passed unchanged as the fragment's arguments.
 */
package com.velbevan.workplus.module.docs_center.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selnotro.atwork.infrastructure.model.share.ExternalShareType
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.manager.share.ShareFactory
import com.selnotro.atwork.modules.group.activity.TransferMessageActivity
import com.selnotro.atwork.modules.group.module.TransferMessageControlAction
import com.selnotro.atwork.support.SingleFragmentActivity
import com.w6s.ctxApp
import com.prirator.ui.inter.IShareDocListener
import com.prirator.ui.share.DocShareResultFragment

class DocShareResultActivity: SingleFragmentActivity(), IShareDocListener {

    private var bundle:Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        this.bundle = this.intent.extras
        super.onCreate(savedInstanceState)
    }

    override fun createFragment(): Fragment {
        return DocShareResultFragment().apply {
            // Registers this activity so that the fragment's share actions call back into
            // onShareInternal, onShareWX and onShareQQ.
            setShareListener(this@DocShareResultActivity)
            arguments = bundle
        }
    }


    override fun onShareInternal(text: String) {
        startActivity(TransferMessageActivity.getIntent(ctxApp, transferTextMessage(text)))
    }

    override fun onShareWX(text: String) {
        ShareFactory.factory(this, ExternalShareType.ShareType.WXSession).shareTxt(text)
    }

    override fun onShareQQ(text: String) {
        ShareFactory.factory(this, ExternalShareType.ShareType.QQ).shareTxt(text)
    }

    /**
     * Builds the transfer action for internal sharing. It creates one TextChatMessage marked as a
     * text body, sent by this user and in Sending state, places it alone in sendMessageList, and
     * sets max to 100.
     */
    private fun transferTextMessage(text:String):TransferMessageControlAction{
        val chatPostMessage = TextChatMessage()
        chatPostMessage.text = text
        chatPostMessage.mBodyType = BodyType.Text
        chatPostMessage.chatSendType = ChatSendType.SENDER
        chatPostMessage.chatStatus = ChatStatus.Sending
        val arrayList = arrayListOf<ChatPostMessage>(chatPostMessage)
        return TransferMessageControlAction().apply {
            sendMessageList = arrayList
            max = 100
        }
    }
}
