/*
 * Routes a play request to the player that matches its type. Each route first closes any floating
 * player and restarts MediaService with the request as an extra. It then opens the concise or
 * plentiful player activity, or, for the background type, starts audio through AudioBackManager on
 * the main thread. Any other type opens no UI.
 */
package com.velbevan.workplus.video.route

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.velbevan.workplus.video.model.MediaPlayerType
import com.velbevan.workplus.video.model.MediaRouteAction
import com.velbevan.workplus.video.service.MediaService
import com.velbevan.workplus.video.ui.activity.ConcisePlayerActivity
import com.velbevan.workplus.video.ui.activity.PlentifulPlayerActivity
import com.velbevan.workplus.video.ui.component.FloatPlentifulPlayerView
import com.velbevan.workplus.video.util.floatUtil.FloatWindow

fun routeMediaPlayer(context: Context, mediaRouteAction: MediaRouteAction) {
    Log.d("MediaService", "routeMediaPlayer: ${mediaRouteAction.url} ${mediaRouteAction.playId}")
    floatPlayerClose()
    startMediaService(context, mediaRouteAction)

    when (mediaRouteAction.playerType) {
        MediaPlayerType.CONCISE -> ConcisePlayerActivity.startActivity(context, mediaRouteAction.url)
        MediaPlayerType.PLENTIFUL -> PlentifulPlayerActivity.startActivity(context, mediaRouteAction)
        MediaPlayerType.BACKGROUND -> {
            // Posts to the main thread so that player setup and start run there in this order,
            // even when routing is called from another thread.
            Handler(Looper.getMainLooper()).post {
                AudioBackManager.INSTANCE.initAudioPlayer(context)
                AudioBackManager.INSTANCE.startPlayLogic(mediaRouteAction.url)
            }
        }
        else -> {}
    }
}

fun startMediaService(context: Context, mediaRouteAction: MediaRouteAction) {
    // Stops any running instance first, so the service is started afresh with only this request.
    stopMediaService(context)
    val intent = Intent("android.intent.action.media.MediaService")
    intent.component = ComponentName(context, MediaService::class.java)
    intent.putExtra("android.intent.data.MEDIA_ROUTER_ACTION", mediaRouteAction)
    context.startService(intent)
}

fun stopMediaService(context: Context) {
    val intent = Intent("android.intent.action.media.MediaService")
    intent.component = ComponentName(context, MediaService::class.java)
    context.stopService(intent)
}

fun floatPlayerClose() {
    (FloatWindow.get()?.view as? FloatPlentifulPlayerView)?.let {
        it.videoPlayer?.floatClose()
    }
}
