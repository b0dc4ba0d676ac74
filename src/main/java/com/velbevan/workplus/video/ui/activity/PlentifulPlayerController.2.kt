package com.velbevan.workplus.video.ui.activity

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
import com.velbevan.workplus.video.util.floatUtil.FloatWindow
import com.selnotro.atwork.infrastructure.utils.LogUtil

fun ifScaleFromFloat(mediaRouteAction: MediaRouteAction, videoPlayer: NormalPlentifulCoreGSYVideoPlayer) {
    var floatVideoPlayer: PlentifulCoreGSYVideoPlayer? = null
    if (FloatWindow.get() != null) {
        floatVideoPlayer = (FloatWindow.get().view as? FloatPlentifulPlayerView)?.videoPlayer
    }

    floatVideoPlayer?.apply {
        // The float window is torn down before its player is reused. The player is still held by
        // this block, so its state can be copied after the window is gone.
        FloatWindow.destroy()

        // Same playId means the same media, so the float player's playback carries over and the
        // timer restarts. Other media only takes the view over and starts a new play.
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
        // With no float window, or a view that is not a FloatPlentifulPlayerView, playback starts
        // from scratch.
        videoPlayer.startPlayLogic()
        videoPlayer.refreshTvSpeed()
    }

}

fun configSpeedListToSelect(mediaRouteAction: MediaRouteAction, videoPlayer: NormalPlentifulCoreGSYVideoPlayer) {
    // The speed list is replaced only when both uiConfig and its list are set. Otherwise the
    // player keeps its own list.
    mediaRouteAction.uiConfig?.let {
        it.speedRateListToSelect?.also { speedRateListToSelect ->
            videoPlayer.refreshSpeedListToSelect(speedRateListToSelect)
        }
    }
}

fun configWatermark(mediaRouteAction: MediaRouteAction, gsyBaseVideoPlayer: NormalPlentifulCoreGSYVideoPlayer) {
    // Without uiConfig the watermark is never refreshed.
    mediaRouteAction.uiConfig?.also { uiConfig ->
        gsyBaseVideoPlayer.refreshWatermark {
            playerWaterMarkSet(gsyBaseVideoPlayer, it, uiConfig)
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
                        // Only these three reason values pause playback. Any other reason leaves
                        // it playing, and a missing one returns early.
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
            if (Lifecycle.Event.ON_CREATE == event) {
                // Screen on/off broadcasts reach only receivers registered at runtime. An observer
                // added after onCreate still gets ON_CREATE when it is added. ON_DESTROY
                // unregisters both receivers, so each register has one unregister.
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
