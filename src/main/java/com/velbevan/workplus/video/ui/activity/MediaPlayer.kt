package com.velbevan.workplus.video.ui.activity

import com.velbevan.workplus.video.model.MediaState
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer

/**
 * fetch state for target [GSYBaseVideoPlayer]
 */
fun GSYBaseVideoPlayer.getCurrentMediaState(): MediaState =
    MediaState(this.currentPositionWhenPlaying, this.duration, this.speed)
