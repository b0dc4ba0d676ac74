/*
 * Shows a voice message as a chat-history row with a duration label whose leading icon switches
 * between play and stop, and starts or stops playback through AudioRecord when the row is tapped.
 * refreshView binds the message and picks the icon from message.playing. A tap stops playback at
 * once, or after a 500 ms delay re-checks that flag and then plays or stops. Playing marks the
 * message, starts a once-per-second countdown on the label, and passes AudioRecord a listener
 * whose callbacks switch the icon. The message's playing flag is the state that the countdown, the
 * tap path and the listener all read.
 */
package com.selnotro.atwork.modules.chat.component.history

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager
import com.selnotro.atwork.databinding.ItemMessageHistoryVoiceViewBinding
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceMedia
import com.selnotro.atwork.modules.bing.listener.VoicePlayListener
import com.selnotro.atwork.modules.chat.util.AudioRecord
import com.selnotro.atwork.modules.voip.utils.VoipHelper
import com.w6s.ctxApp
import com.w6s.mainDispatcher
import kotlinx.coroutines.launch

class VoiceHistoryItemView : BasicHistoryItemView {

    companion object {}

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    /**
     * Inflated once when the view is built; every view lookup in this class goes through it.
     */
    val binding = inflate(ItemMessageHistoryVoiceViewBinding::inflate)

    /**
     * Holds the last posted countdown tick so that a new countdown can cancel it; at most one tick
     * is pending per view.
     */
    private var countDownRunnable: Runnable? = null

    override fun getTimeView(): TextView = binding.tvTime

    override fun refreshView(fragment: Fragment, message: ChatPostMessage, bundles: AppBundles?) {
        super.refreshView(fragment, message, bundles)

        if (message is VoiceChatMessage) {

            // Duration is in seconds and shown with a trailing double quote, so 12 shows as 12".
            binding.tvVoice.text = "${message.duration}\""

            if (message.playing) {
                starPlayingStatus()
            } else {
                changeStopStatus()
            }

            // Set again on every refresh, so a reused row acts on the message it was last bound
            // to.
            binding.vRoot.setOnClickListener {
                startPlayVoice(fragment, message, bundles)
            }
        }
    }

    private fun starPlayingStatus() {
        // The icon change is posted to the main dispatcher, so callers such as the playback
        // listener can use it from any thread.
        context.getCoroutineScope().launch(mainDispatcher) {
            binding.tvVoice.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    context,
                    R.mipmap.icon_history_item_voice_stop
                ), null, null, null
            )
        }
    }

    private fun changeStopStatus() {
        context.getCoroutineScope().launch(mainDispatcher) {
            binding.tvVoice.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    context,
                    R.mipmap.icon_history_item_voice_play
                ), null, null, null
            )
        }
    }


    private fun startPlayVoice(fragment: Fragment,message: VoiceChatMessage, bundles: AppBundles?) {
        if (!message.playing) {
            // The handler runs on the current thread's looper; after the delay handlePlayVoice
            // reads playing again, so a change made in the meantime leads to a stop instead of a
            // play.
            Handler().postDelayed({
                handlePlayVoice(fragment, message, bundles)
            }, 500)
        } else {
            AudioRecord.stopPlaying()
            message.playing = false
            binding.tvVoice.text = "${message.duration}\""
            changeStopStatus()
        }
    }

    private fun handlePlayVoice(
        fragment: Fragment,
        message: VoiceChatMessage,
        bundles: AppBundles?
    ) {
        if (message.playing) {
            stopVoice(fragment, message, bundles)
        } else {
            playVoice(fragment, message, bundles)
        }
    }

    private fun stopVoice(fragment: Fragment, message: VoiceChatMessage, bundles: AppBundles?) {
        AudioRecord.stopPlaying()

        message.playing = false
        changeStopStatus()

    }

    private fun playVoice(
        fragment: Fragment,
        voiceChatMessage: VoiceChatMessage,
        bundles: AppBundles?
    ) {
        // While a VoIP call is being handled, playback is refused with a toast and no flags
        // change.
        if (VoipHelper.isHandlingVoipCall()) {
            AtworkToast.showResToast(R.string.alert_is_handling_voip_meeting_click_voip)
            return
        }

        // A tap on media that is still downloading is ignored without feedback.
        if (MediaCenterNetManager.isDownloading(voiceChatMessage.mediaId)) {
            return
        }

        voiceChatMessage.playing = true
        voiceChatMessage.play = true

        //倒叙计数，语音的duration为秒
        countDownDuration(voiceChatMessage, voiceChatMessage.duration)

        AudioRecord.playAudio(ctxApp,voiceChatMessage, object : VoicePlayListener {
            override fun start() {
                starPlayingStatus()
            }

            // Clearing playing here also ends the countdown, because its next tick restores the
            // full duration label instead of rescheduling.
            override fun stop(voiceMedia: VoiceMedia) {
                voiceChatMessage.playing = false
                changeStopStatus()
            }
        })
    }

    /**
     * Each tick reschedules itself one second later while playing, one lower each time and
     * wrapping to the full length after 0; for a duration of 3 the label shows 2", 1", 0", 3", 2"
     * and so on.
     */
    private fun countDownDuration(message: VoiceChatMessage, duration: Int) {
        val tick = Runnable {

            if (message.playing) {
                val newDuration = if (duration <= 0) message.duration else duration - 1

                binding.tvVoice.text = "$newDuration\""
                countDownDuration(message, newDuration)
            } else {
                binding.tvVoice.text = "${message.duration}\""
            }

        }
        // Removes the previous tick first, so repeated calls never leave two countdowns updating
        // the same label.
        countDownRunnable?.let { binding.tvVoice.removeCallbacks(it) }
        countDownRunnable = tick
        binding.tvVoice.postDelayed(tick, 1000)
    }
}
