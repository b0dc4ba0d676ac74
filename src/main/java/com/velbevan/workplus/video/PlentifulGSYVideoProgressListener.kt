/*
 * Turns the player's progress callbacks into PLAYING media events on the wrapped player, at most
 * one per 2000 ms with the first always passing, and logs each dispatch.
 */
package com.velbevan.workplus.video

import com.velbevan.workplus.video.model.MediaEventType
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener

class PlentifulGSYVideoProgressListener(private val videoPlayer: PlentifulCoreGSYVideoPlayer): GSYVideoProgressListener {

    private var lastPlayingEventTimestamp: Long = -1

    override fun onProgress(progress: Long, secProgress: Long, currentPosition: Long, duration: Long) {
        val currentTimestamp = System.currentTimeMillis()
        // dispatch a PLAYING event at most once every 2 seconds
        if (2000L > currentTimestamp - lastPlayingEventTimestamp) {
            return
        }
        // Stamped only when sending, so callbacks at 0, 1500 and 2100 ms send at 0 and 2100 only.
        this.lastPlayingEventTimestamp = currentTimestamp

        videoPlayer.dispatchMediaEvent(MediaEventType.PLAYING)

        LogUtil.v("[media][progress] dispatchMediaEvent progress $videoPlayer tag: ${videoPlayer.tag} identifier: $this")

    }

}
