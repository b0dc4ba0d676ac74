/*
 * Plays audio in the background through one shared player that has no visible controls.
 * initAudioPlayer must run before startPlayLogic: it selects the Exo2 engine and creates the
 * player, and until then startPlayLogic does nothing because the player is null.
 */
package com.velbevan.workplus.video.route

import android.content.Context
import com.velbevan.workplus.video.EmptyControlVideoPlayer
import com.velbevan.workplus.video.model.MediaControlAction
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

class AudioBackManager {

    private var mPlayer: EmptyControlVideoPlayer? = null

    /**
     * 初始化后台音频播放器
     *
     * @param context context对象
     */
    fun initAudioPlayer(context: Context) {
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        // Uses the application context so the player outlives any Activity, and each call replaces
        // the earlier player.
        mPlayer = EmptyControlVideoPlayer(context.applicationContext)
        GSYVideoManager.instance().enableRawPlay(context.applicationContext)
    }


    /**
     * 开始播放视频
     */
    fun startPlayLogic(url: String) {
        mPlayer?.run {
            mediaControlAction = MediaControlAction(url)
            setUp(url, false, "")
            startPlayLogic()
        }
    }

    companion object {
        val INSTANCE: AudioBackManager by lazy { AudioBackManager() }
    }

}
