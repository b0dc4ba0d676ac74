package com.selnotro.atwork.modules.chat.component.chat.presenter

import android.content.Context
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IVoiceChatView
import com.selnotro.atwork.modules.chat.inter.VoicePlayingListener
import com.velbevan.workplus.nanxing.R

/**
 * A voice message: its length ("12\"") and the play / pause icon, which follows the playing
 * state (this presenter is the player's listener).
 */
class VoiceChatViewRefreshUIPresenter(private val context: Context, private val voiceChatView: IVoiceChatView) :
    IChatViewRefreshUIPresenter<VoiceChatMessage>(voiceChatView), VoicePlayingListener {

    override fun refreshItemView(chatPostMessage: VoiceChatMessage) {
        voiceChatView.durationView().text = "${chatPostMessage.duration}\""
        voiceChatView.voiceView().setImageResource(
            if (chatPostMessage.playing) R.mipmap.icon_voice_chat_pause_white else R.mipmap.icon_voice_chat_play_white
        )
    }

    override fun playingAnimation() {
        voiceChatView.voiceView().post { voiceChatView.voiceView().setImageResource(R.mipmap.icon_voice_chat_pause_white) }
    }

    override fun stopPlayingAnimation() {
        voiceChatView.voiceView().post { voiceChatView.voiceView().setImageResource(R.mipmap.icon_voice_chat_play_white) }
    }
}
