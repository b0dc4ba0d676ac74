/*
 * Plays a voice reply when its duration label is tapped and shows an elapsed-seconds counter in
 * that label while playing. Each tap checks isBingVoicePlaying: if it is set, the tap calls
 * stopPlay; otherwise it calls startPlayAudio, which refuses during a VoIP call or while the media
 * is still downloading. The player's start callback launches countDown, a chain of one-second
 * tasks posted on the label, and the stop callback restores the full duration text.
 */
package com.selnotro.atwork.modules.bing.component

import android.content.Context
import android.widget.LinearLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager
import com.selnotro.atwork.databinding.ViewBingVoiceItemBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceMedia
import com.selnotro.atwork.modules.bing.listener.VoicePlayListener
import com.selnotro.atwork.modules.chat.util.AudioRecord
import com.selnotro.atwork.modules.voip.utils.VoipHelper

class BingVoiceItemView : LinearLayout {

    private val binding = inflate(ViewBingVoiceItemBinding::inflate)

    /**
     * Seconds shown while playing; the value counts up from 0 toward the reply duration.
     */
    var count: Int = 0
    //标识 语音是否正在播放，选择是否停止
    private var isBingVoicePlaying = false
    /**
     * The last scheduled tick. It is removed before a new one is posted, so only one chain runs at
     * a time.
     */
    private var countTask: Runnable? = null

    constructor(context: Context) : super(context) {
    }

    /**
     * Lets an outside caller sync the flag, which decides whether the next tap stops or starts
     * playback.
     */
    fun setBingVoicePlaying(playing: Boolean) {
        this.isBingVoicePlaying = playing
    }

    fun setBingVoiceDuration(replyDuration: Int, replyId: String, mediaId: String) {
        binding.tvVoiceDuration.text = "${replyDuration}\""
        binding.tvVoiceDuration.setOnClickListener {
            playAudio(replyDuration, replyId, mediaId)
        }
    }

    /**
     * Setting count to the duration makes any pending tick fail its count < duration test, which
     * ends the chain.
     */
    fun stopPlay(replyDuration: Int) {
        count = replyDuration
        isBingVoicePlaying = false
        AudioRecord.stopPlaying()
        binding.tvVoiceDuration.text =  "${replyDuration}\""
    }

    private fun playAudio(replyDuration: Int, replyId: String, mediaId: String) {
        if (isBingVoicePlaying) {
            stopPlay(replyDuration)
        } else {
            startPlayAudio(replyDuration, replyId, mediaId)
        }
    }

    private fun startPlayAudio(replyDuration: Int, replyId: String, mediaId: String) {
        if (VoipHelper.isHandlingVoipCall()) {
            AtworkToast.showResToast(R.string.alert_is_handling_voip_meeting_click_voip)
            return
        }

        val voiceMedia = object : VoiceMedia {
            override fun getMediaId(): String = mediaId
            override fun getKeyId(): String = replyId

        }
        if (MediaCenterNetManager.isDownloading(voiceMedia.mediaId)) {
            return
        }

        // Set before playback begins, so a second tap during playback reaches stopPlay.
        isBingVoicePlaying = true
        AudioRecord.playAudio(context, voiceMedia, object : VoicePlayListener {
            override fun start() {
                count = 0
                countDown(replyDuration)
            }

            override fun stop(voiceMedia: VoiceMedia) {
                isBingVoicePlaying = false
                binding.tvVoiceDuration.run {
                    // post runs the reset on the label's UI thread.
                    post ({ text = "${replyDuration}\"" })
                }
            }

        })
    }

    /**
     * For a duration of 3, the label shows 0, 1, 2 and 3, one value per second. The next tick then
     * finds 3 < 3 false and stops.
     */
    private fun countDown(duration: Int) {
        binding.tvVoiceDuration.run {
            post ({ text = "${count}\"" })
        }
        countTask?.let { binding.tvVoiceDuration.removeCallbacks(it) }
        val task = Runnable {
            if (count < duration) {
                count += 1
                //秒
                countDown(duration)
            }
        }
        countTask = task
        binding.tvVoiceDuration.postDelayed(task, 1000)
    }
}
