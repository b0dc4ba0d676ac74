/*
 * Shows a favorited voice message that quotes another message, and tapping its background starts
 * or stops playback. refreshUI stores the shown message, and the click handler reads it. The
 * message's playing flag is shared by the click handler and the AudioRecord callbacks. The
 * presenter's animation calls are always run on the main thread.
 */
package com.velbevan.workplus.module.favorite.component.detail

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager
import com.selnotro.atwork.databinding.ComponentFavoriteReferenceVoiceDetailBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceMedia
import com.selnotro.atwork.modules.bing.listener.VoicePlayListener
import com.selnotro.atwork.modules.chat.component.chat.definition.IVoiceChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.VoiceChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.chat.util.AudioRecord
import com.selnotro.atwork.modules.voip.utils.VoipHelper
import com.w6s.ctxApp
import com.w6s.runOnMainThread

class FavoriteReferenceVoiceDetailView(context: Context) : FavoriteReferenceDetailBasicView<VoiceChatMessage>(context), IVoiceChatView {

    /**
     * This is set only by refreshUI. Reading an unset lateinit throws, so refreshUI must run
     * before the background can be clicked.
     */
    lateinit var message: VoiceChatMessage

    private val binding = inflate(ComponentFavoriteReferenceVoiceDetailBinding::inflate)

    init {
        presenter = VoiceChatViewRefreshUIPresenter(context, this)
        binding.flVoiceBg.setOnClickListener {
            // The cast holds because init assigned this presenter type just above.
            handleVoicePlayWithReference(presenter as VoiceChatViewRefreshUIPresenter, message)
        }
    }
    override fun voiceBgFlView(): FrameLayout {
        return binding.flVoiceBg
    }

    override fun voiceView(): ImageView {
        return binding.ivVoice
    }

    override fun durationView(): TextView {
        return binding.tvDuration
    }

    override fun replyView(): TextView {
        return binding.tvReply
    }

    override fun getReferencingAuthorView(): TextView {
        return binding.tvTitle
    }

    override fun refreshUI(message: VoiceChatMessage) {
        // The message is stored before delegating, so a later tap acts on the message currently
        // shown.
        this.message = message
        super.refreshUI(message)
    }

    private fun handleVoicePlayWithReference(
        presenter: VoiceChatViewRefreshUIPresenter,
        message: VoiceChatMessage
    ) {
        // The playing flag makes the tap a toggle: a tap during playback stops it, and any other
        // tap tries to start it.
        if (message.playing) {
            AudioRecord.stopPlaying();
            message.playing = false;

            presenter.stopPlayingAnimation();

        } else {
            playAudioWithReference(presenter, message);
        }
    }

    private fun playAudioWithReference(presenter: VoiceChatViewRefreshUIPresenter, message: VoiceChatMessage) {
        // While a VoIP call is being handled, the tap only shows a toast and the flag stays false.
        if (VoipHelper.isHandlingVoipCall()) {
            AtworkToast.showResToast(R.string.alert_is_handling_voip_meeting_click_voip)
            return

        }
        // If the media is still downloading, the tap is ignored and the flag stays false.
        if (MediaCenterNetManager.isDownloading(message.mediaId)) {
            return;
        }
        // The flag is set before playback is requested, so a quick second tap stops playback
        // instead of starting it again.
        message.playing = true;

        // The listener callbacks may arrive off the main thread, which is why each animation call
        // is posted to it.
        AudioRecord.playAudio(ctxApp, message, object : VoicePlayListener {
            override fun start() {
                runOnMainThread {
                    presenter.playingAnimation();
                }

            }

            override fun stop(voiceMedia: VoiceMedia) {
                // The flag is cleared in the callback itself, so the next tap starts playback
                // again.
                message.playing = false;

                runOnMainThread {
                    presenter.stopPlayingAnimation()
                }

            }
        })

    }

}
