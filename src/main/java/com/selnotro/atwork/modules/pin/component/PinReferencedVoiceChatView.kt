/*
 * Shows a pinned reference message whose quoted message is a voice clip, and lets the user play or
 * stop it. Construction inflates the layout, tints the voice icon and creates a
 * VoiceChatViewRefreshUIPresenter. setData keeps the quoted VoiceChatMessage and has the presenter
 * draw it through the IVoiceChatView getters. Tapping the voice background calls playAudio, which
 * toggles playback through AudioRecord. The message's playing flag is the state shared across
 * taps, and the presenter acts as the playback listener.
 */
package com.selnotro.atwork.modules.pin.component

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IVoiceChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.VoiceChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.chat.model.PlayAudioInChatDetailViewParams
import com.selnotro.atwork.modules.chat.util.AudioRecord
import com.selnotro.atwork.modules.pin.util.PinHelper
import com.selnotro.atwork.modules.voip.utils.VoipHelper

import java.io.File

class PinReferencedVoiceChatView : RelativeLayout, IVoiceChatView {

    private lateinit var tvAuthorName: TextView
    private lateinit var flVoiceBg: FrameLayout
    private lateinit var ivVoice: ImageView
    private lateinit var tvDuration: TextView
    private lateinit var flReplay: FrameLayout
    private lateinit var tvReply: TextView

    private lateinit var message: ReferenceMessage

    /**
     * Assigned only by setData, and only when the quoted message is a VoiceChatMessage. playAudio
     * reads it, so it requires such a setData call first, or the lateinit access throws.
     */
    private lateinit var referencingVoiceChatMessage: VoiceChatMessage

    private lateinit var voiceChatViewRefreshUIPresenter: VoiceChatViewRefreshUIPresenter

    init {
        findView()
        registerListener()
    }

    constructor(context: Context) : super(context)

    private fun findView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_pin_referenced_voice_chat, this)
        tvAuthorName = view.findViewById(R.id.tv_title)
        flVoiceBg = view.findViewById(R.id.fl_voice_bg)
        ivVoice = view.findViewById(R.id.iv_voice)
        // The icon is tinted once, at inflation, with the theme's secondary skin color.
        ivVoice.setColorFilter(SkinThemeResource.getColor(context, R.color.skin_secondary))
        tvDuration = view.findViewById(R.id.tv_duration)
        flReplay = view.findViewById(R.id.fl_reply)
        tvReply = view.findViewById(R.id.tv_reply)

        voiceChatViewRefreshUIPresenter = VoiceChatViewRefreshUIPresenter(context, this)
    }

    private fun registerListener() {
        flVoiceBg.setOnClickListener {
            if (VoipHelper.isHandlingVoipCall()) {
                // 正在处理网络电话
                AtworkToast.showResToast(R.string.alert_is_handling_voip_meeting_click_voip)
                return@setOnClickListener
            }

            playAudio()
        }
    }

    fun setData(message: ReferenceMessage) {
        this.message = message

        // apply is inline, so the return in the else branch leaves setData itself. For a quote
        // that is not voice, the reply text and author name are not set.
        message.referencingChatMessage.apply {
            if (this is VoiceChatMessage) {
                referencingVoiceChatMessage = this
                voiceChatViewRefreshUIPresenter.refreshItemView(referencingVoiceChatMessage)
            } else {
                return
            }
        }

        tvReply.text = message.reply
        PinHelper.setAuthorNameView(tvAuthorName, message)
    }

    fun playAudio() {
        // The clip is looked up by deliveryId. If no local file exists, the playing flag is
        // cleared so the tap goes to the start branch instead of the stop branch.
        val audioPath = VoiceChatMessage.getAudioPath(context, referencingVoiceChatMessage.deliveryId)
        val file = File(audioPath)
        if (!file.exists()) {
            referencingVoiceChatMessage.playing = false
        }

        // Toggle: a tap while playing stops AudioRecord and the animation. Otherwise playback
        // starts, and the flag is set right after the play request is issued.
        if (referencingVoiceChatMessage.playing) {
            AudioRecord.stopPlaying()
            referencingVoiceChatMessage.playing = false
            voiceChatViewRefreshUIPresenter.stopPlayingAnimation()
        } else {
            referencingVoiceChatMessage.isPlayAlone = true

            val params = PlayAudioInChatDetailViewParams().apply {
                setContext(this@PinReferencedVoiceChatView.context)
                setVoiceChatMessage(referencingVoiceChatMessage)
                setNeedTryPlayNext(false)
                // The presenter is the voice playing listener, the same object whose
                // stopPlayingAnimation the stop branch calls.
                setVoicePlayingListener(voiceChatViewRefreshUIPresenter)
            }

            AudioRecord.playAudioInChatDetailView(params)
            referencingVoiceChatMessage.playing = true
        }
    }

    override fun voiceBgFlView() = flVoiceBg

    override fun voiceView(): ImageView = ivVoice

    override fun durationView(): TextView = tvDuration

}
