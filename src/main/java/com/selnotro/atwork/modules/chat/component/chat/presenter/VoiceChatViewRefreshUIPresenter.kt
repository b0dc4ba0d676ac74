/*
 * Shows a voice message's length and its play or pause icon, and starts or stops the voice on a
 * tap. playOrStop drives AudioRecord and passes this presenter as the VoicePlayingListener, whose
 * callbacks swap the icon and clear playingMessage when playback ends. The message's playing flag
 * is the shared state: refreshItemView reads it, while playOrStop and stopPlayingAnimation write
 * it.
 */
package com.selnotro.atwork.modules.chat.component.chat.presenter

import android.content.Context
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IVoiceChatView
import com.selnotro.atwork.modules.chat.dao.ChatDaoService
import com.selnotro.atwork.modules.chat.inter.VoicePlayingListener
import com.selnotro.atwork.modules.chat.model.PlayAudioInChatDetailViewParams
import com.selnotro.atwork.modules.chat.util.AudioRecord
import com.selnotro.atwork.modules.voip.utils.VoipHelper
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast

/**
 * A voice message: its length ("12\"") and the play / pause icon, which follows the playing
 * state (this presenter is the player's listener).
 */
class VoiceChatViewRefreshUIPresenter(private val context: Context, private val voiceChatView: IVoiceChatView) :
    IChatViewRefreshUIPresenter<VoiceChatMessage>(voiceChatView), VoicePlayingListener {

    /** The voice this presenter started; it is no longer playing once the player stops. */
    private var playingMessage: VoiceChatMessage? = null

    override fun refreshItemView(chatPostMessage: VoiceChatMessage) {
        voiceChatView.durationView().text = "${chatPostMessage.duration}\""
        voiceChatView.voiceView().setImageResource(
            if (chatPostMessage.playing) R.mipmap.icon_voice_chat_pause_white else R.mipmap.icon_voice_chat_play_white
        )
    }

    /** A tap on the voice: a playing voice stops, else it plays (stopping any other voice). */
    fun playOrStop(message: VoiceChatMessage) {
        // A second tap pauses by the id stored when playback started. The flag is cleared first,
        // so a refresh shows the play icon even before the player calls back.
        if (message.playing) {
            message.playing = false
            AudioRecord.pause(message.currentPlayId, this)
            return
        }
        // Playback is refused while a voip call is being handled; a toast is shown and the message
        // is left unchanged.
        if (VoipHelper.isHandlingVoipCall) {
            AtworkToast.showResToast(R.string.alert_is_handling_voip_meeting_click_voip)
            return
        }
        val params = PlayAudioInChatDetailViewParams()
        params.context = context
        params.voiceChatMessage = message
        params.voicePlayingListener = this
        // isInSuccession is true when some voice is already playing at the moment of this tap.
        params.isInSuccession = AudioRecord.isAnyPlaying()
        playingMessage = message
        message.currentPlayId = AudioRecord.playAudioInChatDetailView(params)
        // The flag follows what the player reports for the returned id rather than assuming
        // success; play is set and the message saved whatever that result is.
        message.playing = AudioRecord.isPlaying(message.currentPlayId)
        message.play = true
        ChatDaoService.getInstance().updateMessage(message)
    }

    override fun playingAnimation() {
        // post queues the icon change on the view, so it is applied on the UI thread whichever
        // thread the callback runs on.
        voiceChatView.voiceView().post { voiceChatView.voiceView().setImageResource(R.mipmap.icon_voice_chat_pause_white) }
    }

    override fun stopPlayingAnimation() {
        // Only the message this presenter started is marked stopped; clearing the field means a
        // later stop callback marks nothing.
        playingMessage?.playing = false
        playingMessage = null
        voiceChatView.voiceView().post { voiceChatView.voiceView().setImageResource(R.mipmap.icon_voice_chat_play_white) }
    }
}
