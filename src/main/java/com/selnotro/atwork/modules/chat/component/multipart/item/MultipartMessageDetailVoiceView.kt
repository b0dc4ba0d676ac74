package com.selnotro.atwork.modules.chat.component.multipart.item

import android.annotation.SuppressLint
import android.content.Context
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage
import com.selnotro.atwork.modules.chat.component.multipart.item.content.MultipartMessageDetailVoiceContentView

/** A voice message in the detail of a merged message; a tap on it plays the voice. */
@SuppressLint("ViewConstructor")
class MultipartMessageDetailVoiceView(context: Context) : MultipartMessageDetailBasicCarrierView<VoiceChatMessage, MultipartMessageDetailVoiceContentView>(context) {

    override fun newContentView(): MultipartMessageDetailVoiceContentView {
        return MultipartMessageDetailVoiceContentView(context)
    }
}
