/*
 * Turns the player's state changes into outward media events for its owning player. It remembers
 * whether playback was paused or buffering since the last return to the normal state, and only
 * then reports a return to playing as RESUME. The first transition to playing therefore sends
 * nothing here. Auto-completion, error and buffering start send END, ERROR and WAITING.
 */
package com.velbevan.workplus.video

import com.velbevan.workplus.video.model.MediaEventType
import com.velbevan.workplus.video.model.MediaState
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_AUTO_COMPLETE
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_ERROR
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_NORMAL
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_PAUSE
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_PLAYING
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_PLAYING_BUFFERING_START

open class PlentifulGSYStateUiListener(private val videoPlayer: PlentifulCoreGSYVideoPlayer) : GSYStateUiListener {

    /**
     * Both flags are cleared only on CURRENT_STATE_NORMAL, so after the first pause or buffering,
     * every later return to playing sends RESUME.
     */
    private var everPause = false
    private var everWaiting = false

    override fun onStateChanged(state: Int) {
        LogUtil.v("[media][onStateChanged] onStateChanged state ${state} tag: ${videoPlayer.tag}")

        when(state) {
            CURRENT_STATE_NORMAL -> {
                everPause = false
                everWaiting = false
            }

            CURRENT_STATE_PLAYING -> {
                if (everPause || everWaiting) {
                    videoPlayer.dispatchMediaEvent(MediaEventType.RESUME)
                }
            }

            CURRENT_STATE_PAUSE -> {
                if (!everPause) {
                    everPause = true
                }
            }

            CURRENT_STATE_AUTO_COMPLETE -> {
                // Passes the duration as both of the first two MediaState arguments, with the
                // speed, instead of the default snapshot.
                videoPlayer.dispatchMediaEvent(MediaEventType.END, MediaState(videoPlayer.duration, videoPlayer.duration, videoPlayer.speed))
            }

            CURRENT_STATE_ERROR -> {
                videoPlayer.dispatchMediaEvent(MediaEventType.ERROR)
            }

            CURRENT_STATE_PLAYING_BUFFERING_START -> {
                everWaiting = true
                videoPlayer.dispatchMediaEvent(MediaEventType.WAITING)
            }
        }

    }
}
