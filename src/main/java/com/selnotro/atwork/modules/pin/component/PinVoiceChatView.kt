/*
 * Shows one voice message as a seek bar, a play/pause icon and a seconds label, and drives its
 * playback through AudioRecord. setData must run before any touch or click, because every handler
 * reads the lateinit message. Starting goes through playAudio, which stores the play id returned
 * by AudioRecord on the message so later pause, progress and isPlaying calls target that play.
 * AudioRecord reports back through playingAnimation and stopPlayingAnimation, which swap the icon
 * and start or stop a 33 ms polling task that copies playback progress into the bar and label. Bar
 * progress is in milliseconds, with max equal to 1000 times the duration.
 */
package com.selnotro.atwork.modules.pin.component

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.chat.dao.ChatDaoService
import com.selnotro.atwork.modules.chat.inter.VoicePlayingListener
import com.selnotro.atwork.modules.chat.model.PlayAudioInChatDetailViewParams
import com.selnotro.atwork.modules.chat.util.AudioRecord
import com.selnotro.atwork.modules.voip.utils.VoipHelper
import java.io.File

/**
 * Listens to its own playback: it passes itself as the VoicePlayingListener on every play and
 * pause request.
 */
class PinVoiceChatView(context: Context):RelativeLayout(context), VoicePlayingListener {

    private lateinit var voiceChatMessage: VoiceChatMessage

    private lateinit var sbSeek: SeekBar
    private lateinit var ivVoiceHandle: ImageView
    private lateinit var tvPlayTime: TextView
    private lateinit var viewVoiceParent: LinearLayout

    /**
     * Reschedules itself only while the stored play id is still playing, so the polling chain ends
     * by itself once playback stops.
     */
    private val mProgressTask: Runnable = Runnable {

        LogUtil.e("pin voice mProgressTask voiceChatMessage.currentPlayId:  ${voiceChatMessage.currentPlayId}  " +
                "isPlay: ${AudioRecord.isPlaying(voiceChatMessage.currentPlayId)}")


        if (AudioRecord.isPlaying(voiceChatMessage.currentPlayId)) {
            refreshVoiceView()
            doStartProgressTask()
        }
    }

    init {
        findView()
        registerListener()
    }

    private fun findView() {

        val layoutInflater =  getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.view_pin_voice_chat, this)

        sbSeek = view.findViewById(R.id.sb_seek)
        ivVoiceHandle = view.findViewById(R.id.iv_voice_handle)
        tvPlayTime = view.findViewById(R.id.tv_voice_time)
        viewVoiceParent = view.findViewById(R.id.ll_voice)
    }

    /**
     * Widens the bar with duration: 5 gives 5+4=9 units, 20 gives 24, capped to 17, each unit
     * multiplied by DensityUtil.DP_1O_TO_PX.
     */
    private fun calVoiceLength(){
        val voiceMaxScale = 4
        val voiceMaxLength = 17

        var voiceLength = voiceChatMessage.duration + voiceMaxScale
        voiceLength = if (voiceLength > voiceMaxLength) voiceMaxLength else voiceLength
        val voiceWidth: Int = voiceLength * DensityUtil.DP_1O_TO_PX
        sbSeek.layoutParams?.width = voiceWidth
    }

    private fun registerListener() {
        sbSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            // True only during a drag, so the label follows the thumb even while playback is
            // paused.
            private var isTrackingHandled = false

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

                if (isTrackingHandled) {
                    refreshTvPlayTime(seekBar)
                } else {
                    // Outside a drag, progress changes only update the label while this message is
                    // playing.
                    val flag = AudioRecord.isPlaying(voiceChatMessage.currentPlayId)

                    if (flag) {
                        refreshTvPlayTime(seekBar)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isTrackingHandled = true
                voiceChatMessage.playing = false
                // Pausing on drag start keeps the polling task from moving the thumb under the
                // finger.
                AudioRecord.pause(voiceChatMessage.currentPlayId, this@PinVoiceChatView)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isTrackingHandled = false
                // Because playing was cleared on drag start, playAudio takes its start branch and
                // resumes from the dropped progress.
                playAudio(seekBar)
            }

        })

        viewVoiceParent.setOnClickListener {

            // A click pauses when playing, refuses while a VoIP call is handled, and otherwise
            // starts from the bar's current progress.
            if(voiceChatMessage.playing){
                voiceChatMessage.playing = false
                AudioRecord.pause(voiceChatMessage.currentPlayId, this)
                return@setOnClickListener
            }

            if(VoipHelper.isHandlingVoipCall){
                AtworkToast.showResToast(R.string.alert_is_handling_voip_meeting_click_voip)
                return@setOnClickListener
            }
            playAudio(sbSeek)
            return@setOnClickListener
        }
    }

    fun setData(message: VoiceChatMessage){
        this.voiceChatMessage = message
        calVoiceLength()

        // Both values in milliseconds, so a 3 second message gives 3000; secondary progress always
        // fills the whole bar.
        sbSeek.max = 1000 * voiceChatMessage.duration
        sbSeek.secondaryProgress = 1000 * voiceChatMessage.duration

        // Restores the bar when the view is bound to a message that already has playback progress.
        val currentProgress = AudioRecord.getPlayingProgress(voiceChatMessage.currentPlayId)
        if (currentProgress > 0) {
            sbSeek.progress = currentProgress
            refreshTvPlayTime(sbSeek)
        } else {
            resetVoiceViewUI()
        }
        if (AudioRecord.isPlaying(voiceChatMessage.currentPlayId)) {
            playingAnimation()
        } else {
            stopPlayingAnimation()
        }
    }

    fun playAudio(playSeek: SeekBar?) {
        var path = VoiceChatMessage.getAudioPath(context, voiceChatMessage.deliveryId)

        // A missing audio file forces the start branch below.
        if (!File(path).exists()) {
            voiceChatMessage.playing = false
        }

        // Stop branch: halts all playback and resets the icon and bar.
        if (voiceChatMessage.playing) {
            AudioRecord.stopPlaying()
            voiceChatMessage.play = true
            stopPlayingAnimation()
            voiceChatMessage.playing = false;
        } else {

            if (playSeek != null) {
                refreshTvPlayTime(playSeek)
            } else {
                tvPlayTime.text = "0\""
            }

            voiceChatMessage.isPlayAlone = true

            val params = PlayAudioInChatDetailViewParams()
            params.context = context
            params.voiceChatMessage = voiceChatMessage
            params.voicePlayingListener = this
            if (playSeek != null) {
                // Resumes from the bar's position in milliseconds; without a bar, -1 is passed.
                params.seekPosition = playSeek.progress
            } else {
                params.seekPosition = -1
            }

            if (AudioRecord.isAnyPlaying()) {
                params.isInSuccession = true
            }

            // Every later pause, poll and isPlaying check uses this id.
            voiceChatMessage.currentPlayId = AudioRecord.playAudioInChatDetailView(params)

            voiceChatMessage.play = true
            voiceChatMessage.playing = true
            // Stores the updated play flags on the message in the database.
            ChatDaoService.getInstance().updateMessage(voiceChatMessage)
        }
    }

    override fun playingAnimation() {
        (context as Activity).runOnUiThread {
            ivVoiceHandle.setImageResource(R.mipmap.icon_voice_chat_pause_white)
            startProgressTask()
        }
    }

    override fun stopPlayingAnimation() {
        (context as Activity).runOnUiThread {
            ivVoiceHandle.setImageResource(R.mipmap.icon_voice_chat_play_white)
            cancelProgressTask()
            resetVoiceViewUI()
        }
    }


    private fun startProgressTask() {
        // Cancelling first keeps at most one pending task, so repeated callbacks do not stack
        // polling chains.
        cancelProgressTask()
        doStartProgressTask()
    }


    private fun doStartProgressTask() {
        val REFRESH_INTERVAL = 33
        // 33 ms gives about 30 refreshes per second.
        sbSeek.postDelayed(mProgressTask, REFRESH_INTERVAL.toLong())
    }

    private fun cancelProgressTask() {
        sbSeek.removeCallbacks(mProgressTask)
    }

    private fun resetVoiceViewUI() {
        sbSeek.progress = 0
        // When idle, the label shows the full duration instead of elapsed time.
        tvPlayTime.text = "${voiceChatMessage.duration}\""
    }

    private fun refreshVoiceView() {
        val progress = AudioRecord.getPlayingProgress(voiceChatMessage.currentPlayId)
        LogUtil.e("pin voice playing progress voiceChatMessage.currentPlayId : ${voiceChatMessage.currentPlayId}  progress :  $progress")
        refreshVoiceView(progress)
    }

    private fun refreshVoiceView(progress: Int) {
        sbSeek.progress =progress
        // Rounds to the nearest second: 1499 ms gives 1, 1500 ms gives 2, capped at the message
        // duration.
        var timeCount = (progress + 500) / 1000
        if (timeCount > voiceChatMessage.duration) {
            timeCount = voiceChatMessage.duration
        }

        val timeText = "$timeCount\""

        // 避免一直设置值会掉帧
        if (timeText != tvPlayTime.text.toString()) {
            tvPlayTime.text = timeText
        }
    }

    private fun refreshTvPlayTime(playSeek: SeekBar) {
        // Truncates instead of rounding: 1999 ms shows 1.
        val timeCount: Int = playSeek.progress / 1000

        val timeText = "$timeCount\""
        // 避免一直设置值会掉帧
        if (timeText != tvPlayTime.text.toString()) {
            tvPlayTime.text = timeText
        }
    }

}
