package com.selnotro.atwork.modules.chat.component.multipart.item.reference

import android.annotation.SuppressLint
import android.content.Context
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage
import com.selnotro.atwork.modules.chat.component.multipart.item.MultipartMessageDetailBasicCarrierView

/** A voice message quoted in a reply, in the detail of a merged message; a tap plays it. */
@SuppressLint("ViewConstructor")
class MultipartMessageDetailReferenceVoiceView(context: Context) : MultipartMessageDetailBasicCarrierView<VoiceChatMessage, MultipartMessageDetailReferenceVoiceContentView>(context) {

    val multipartMessageDetailReferenceVoiceContentView: MultipartMessageDetailReferenceVoiceContentView
        get() = contentView

    override fun newContentView(): MultipartMessageDetailReferenceVoiceContentView {
        return MultipartMessageDetailReferenceVoiceContentView(context)
    }
}
