/*
 * Decides when the shared GSYVideoManager player is paused, resumed or released. It reacts to the
 * player activity's lifecycle, screen on/off broadcasts, permission requests and whether a
 * floating window exists. On onPause it posts a pause to the main thread 3000 ms later, and
 * onStart, screen-off or destroy cancel that pending pause. Its three flags live in a singleton,
 * so they outlive any one activity. The top-level helpers hand playback over from a floating
 * window, apply uiConfig's speed list and watermark, and tie broadcast receivers to an activity's
 * lifecycle.
 */
package com.velbevan.workplus.video.ui.activity

import android.os.Handler
import android.os.Looper
import com.velbevan.workplus.video.util.floatUtil.FloatWindow
import com.shuyu.gsyvideoplayer.GSYVideoManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.velbevan.workplus.video.NormalPlentifulCoreGSYVideoPlayer
import com.velbevan.workplus.video.PlentifulCoreGSYVideoPlayer
import com.velbevan.workplus.video.model.MediaRouteAction
import com.velbevan.workplus.video.ui.component.FloatPlentifulPlayerView
import com.selnotro.atwork.infrastructure.utils.LogUtil

object PlentifulPlayerController {

    /**
     * Set only by handleVideoPause and never cleared here. After the first pause, every later
     * checkAndHandleVideoResume calls GSYVideoManager.onResume.
     */
    private var everPause = false

    /**
     * While true, onPause schedules no pause, so the player keeps running behind a permission
     * dialog.
     */
    private var pauseForRequestPermission = false

    /**
     * Set by the screen-off broadcast and cleared by screen-on and onStart. The deferred pause is
     * skipped while it is true.
     */
    private var screenOff = false

    /**
     * The runnable below is the only thing posted here, so removeCallbacksAndMessages(null)
     * amounts to cancelling a pending pause.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    private val pauseRunnable = Runnable {
        if (!screenOff) { // 没灭屏则暂停
            handleVideoPause()
        }
    }

    /**
     * 主动暂停生命周期
     */
    fun handleVideoPause() {
        everPause = true
        GSYVideoManager.onPause()
    }

    /**
     * 主动恢复生命周期
     */
    fun handleVideoResume() {
        GSYVideoManager.onResume()
    }

    /**
     * 生命周期判断处理暂停
     */
    fun checkAndHandleVideoPause() {
        // Example: onPause at t=0 followed by onStart at t=1 s cancels the pause, so playback
        // never stops. With no return by t=3 s, the player pauses and everPause becomes true.
        if (FloatWindow.get() == null && !pauseForRequestPermission) {
            uiHandler.postDelayed(pauseRunnable, 3000)
        }
    }

    /**
     * 生命周期判断处理恢复
     */
    fun checkAndHandleVideoResume() {
        // Only resumes if this controller paused the player earlier.
        if (!everPause) {
            return
        }
        handleVideoResume()
    }

    /**
     * 设置是否因请求权限而不暂停
     */
    fun handlePermissionRequest(pauseForRequestPermission: Boolean) {
        this.pauseForRequestPermission = pauseForRequestPermission
    }

    /**
     * 处理灭屏情况
     */
    fun handleScreenOff() {
        screenOff = true
        // Drops any pending pause, so switching the screen off within the 3 s window leaves
        // playback running.
        uiHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 处理亮屏情况
     */
    fun handleScreenOn() {
        screenOff = false
    }

    /**
     * onStart 时重置灭屏状态并取消待执行的暂停
     */
    fun handleOnStart() {
        screenOff = false
        uiHandler.removeCallbacksAndMessages(null)
    }

    fun handleOnDestroy() {
        // While a floating window exists, the players are kept alive rather than released.
        if (FloatWindow.get() == null) {
            GSYVideoManager.releaseAllVideos()
        }
        uiHandler.removeCallbacksAndMessages(null)
    }

}

/**
 * When a floating window hosts a FloatPlentifulPlayerView, that window is destroyed and its player
 * becomes the source. With the same playId, state is copied via generateFrom and only the timer
 * restarts. With a different playId, only the view is copied and playback starts anew. With no
 * floating window, playback simply starts.
 */
fun ifScaleFromFloat(mediaRouteAction: MediaRouteAction, videoPlayer: NormalPlentifulCoreGSYVideoPlayer) {
    var floatVideoPlayer: PlentifulCoreGSYVideoPlayer? = null
    if (FloatWindow.get() != null) {
        floatVideoPlayer = (FloatWindow.get().view as? FloatPlentifulPlayerView)?.videoPlayer
    }

    floatVideoPlayer?.apply {
        FloatWindow.destroy()

        if (mediaRouteAction.playId == this.mediaRouteAction?.playId) {
            videoPlayer.generateFrom(this@apply)
            videoPlayer.refreshTvSpeed()
            videoPlayer.restartTimerTask()
        }else {
            videoPlayer.generateViewFrom(this@apply)
            videoPlayer.startPlayLogic()
            videoPlayer.refreshTvSpeed()
        }

    } ?: run {
        videoPlayer.startPlayLogic()
        videoPlayer.refreshTvSpeed()
    }

}

/**
 * Applied only when both uiConfig and its speedRateListToSelect are non-null.
 */
fun configSpeedListToSelect(mediaRouteAction: MediaRouteAction, videoPlayer: NormalPlentifulCoreGSYVideoPlayer) {
    mediaRouteAction.uiConfig?.let {
        it.speedRateListToSelect?.also { speedRateListToSelect ->
            videoPlayer.refreshSpeedListToSelect(speedRateListToSelect)
        }
    }
}

/**
 * Nothing happens without a uiConfig. The watermark is drawn by playerWaterMarkSet inside
 * refreshWatermark's block.
 */
fun configWatermark(mediaRouteAction: MediaRouteAction, gsyBaseVideoPlayer: NormalPlentifulCoreGSYVideoPlayer) {
    mediaRouteAction.uiConfig?.also { uiConfig ->
        gsyBaseVideoPlayer.refreshWatermark {
            gsyBaseVideoPlayer.playerWaterMarkSet(this, uiConfig)
        }
    }
}

fun registerBroadCastReceiver(activity: FragmentActivity) {
    val screenEventReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LogUtil.d("[androidEvent][screen] intent.action: " + intent.action)
            when(intent.action) {
                Intent.ACTION_SCREEN_ON -> {
                    PlentifulPlayerController.handleScreenOn()
                }

                Intent.ACTION_SCREEN_OFF -> {
                    PlentifulPlayerController.handleScreenOff()
                }
            }
        }
    }

    val leaveManuallyEventReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LogUtil.d("[androidEvent][home] intent.action: " + intent.action + " reason: " + intent.getStringExtra("reason"))
            when(intent.action) {
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS -> {
                    (intent.getStringExtra("reason") ?: return).also {
                        // Home, recent-apps and gesture reasons pause at once, bypassing the 3 s
                        // delay and the floating-window check.
                        if (arrayOf("homekey", "recentapps", "fs_gesture").contains(it)) {
                            PlentifulPlayerController.handleVideoPause()
                        }
                    }
                }
            }
        }
    }

    activity.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Registration on ON_CREATE pairs with unregistration on ON_DESTROY of the same
            // lifecycle, so each receiver is registered exactly as long as the activity lives.
            if (Lifecycle.Event.ON_CREATE == event) {
                activity.registerReceiver(screenEventReceiver, IntentFilter().apply {
                    addAction(Intent.ACTION_SCREEN_ON)
                    addAction(Intent.ACTION_SCREEN_OFF)
                    addAction(Intent.ACTION_USER_PRESENT)
                })

                activity.registerReceiver(leaveManuallyEventReceiver, IntentFilter().apply {
                    addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
                })
            }

            if (Lifecycle.Event.ON_DESTROY == event) {
                activity.unregisterReceiver(screenEventReceiver)
                activity.unregisterReceiver(leaveManuallyEventReceiver)
            }
        }
    })
}
