/*
 * Shows a quoted voice message inside a merged message's detail and leaves all drawing to a voice
 * presenter. refreshUI passes the message on, and the presenter reaches the icon, background frame
 * and duration text only through the IVoiceChatView getters below. VoiceMessageReferencingView
 * pairs the same presenter with the same interface.
 */
package com.selnotro.atwork.modules.chat.component.multipart.item.reference

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.selnotro.atwork.databinding.ItemMultipartMessageDetailReferenceVoiceBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IVoiceChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.VoiceChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.chat.component.multipart.item.content.MultipartMessageDetailBasicContentView
import com.velbevan.ktx.viewbinding.nonreflection.inflate

/**
 * A quoted voice message: the voice icon, its background and the duration, drawn (and animated
 * while playing) by VoiceChatViewRefreshUIPresenter.
 */
class MultipartMessageDetailReferenceVoiceContentView(context: Context) : MultipartMessageDetailBasicContentView<VoiceChatMessage>(context), IVoiceChatView {

    /**
     * Declared before presenter, so the binding already exists when the presenter is built around
     * this view.
     */
    private val binding = inflate(ItemMultipartMessageDetailReferenceVoiceBinding::inflate)

    /**
     * Public, so code outside can reach the presenter that draws this view.
     */
    val presenter = VoiceChatViewRefreshUIPresenter(context, this)

    override fun refreshUI(message: VoiceChatMessage) {
        presenter.refreshItemView(message)
    }

    override fun voiceView(): ImageView = binding.ivVoice

    override fun voiceBgFlView(): FrameLayout = binding.flVoiceBg

    override fun durationView(): TextView = binding.tvDuration
}
