/*
 * Shows a referenced voice message with the same presenter and IVoiceChatView contract as the
 * quoted voice view in a merged message's detail. Here they sit inside the referencing layout,
 * which also has the quote's author line. The presenter handed to the base class does all the
 * drawing.
 */
package com.selnotro.atwork.modules.chat.component.reference

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.selnotro.atwork.databinding.ComponentMessageReferencingVoiceBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IVoiceChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.VoiceChatViewRefreshUIPresenter
import com.velbevan.ktx.viewbinding.nonreflection.inflate

/**
 * Shows a referenced voice message; the icon, its background and the duration are filled by
 * VoiceChatViewRefreshUIPresenter through IVoiceChatView.
 */
class VoiceMessageReferencingView(context: Context) : RefreshReferencingBasicView<VoiceChatMessage>(context), IVoiceChatView {

    /**
     * Declared before the init block, so the views exist when the presenter is built.
     */
    private val binding = inflate(ComponentMessageReferencingVoiceBinding::inflate)

    init {
        presenter = VoiceChatViewRefreshUIPresenter(context, this)
    }

    /**
     * The quote's author line, separate from the voice views the presenter fills.
     */
    override fun getReferencingAuthorView(): TextView = binding.tvTitle

    override fun voiceView(): ImageView = binding.ivVoice

    override fun voiceBgFlView(): FrameLayout = binding.flVoiceBg

    override fun durationView(): TextView = binding.tvDuration
}
