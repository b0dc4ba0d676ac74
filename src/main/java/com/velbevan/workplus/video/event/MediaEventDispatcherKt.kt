/*
 * Publishes playback activity as local broadcasts whose action carries the playId. UI events are
 * built and broadcast at once on the caller's thread. Media events run in a fire-and-forget
 * GlobalScope coroutine: START first stores a MediaEventRecord and opens its log, each event is
 * then appended to that log, END closes it, and only after that is the event broadcast.
 */
@file:JvmName("MediaEventDispatcherKt")

package com.velbevan.workplus.video.event

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.velbevan.db.service.dbHelper.media.MediaEventRecord
import com.velbevan.db.service.repository.media.MediaEventRepository
import com.velbevan.ktx.coroutine.launchSafely
import com.velbevan.workplus.video.model.MediaEventType
import com.velbevan.workplus.video.model.MediaRouteAction
import com.velbevan.workplus.video.model.MediaState
import com.velbevan.workplus.video.model.MediaUIEventData
import com.velbevan.workplus.video.model.MediaUIEventType
import com.selnotro.atwork.infrastructure.utils.LogUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext

fun dispatchMediaUIEvent(
    context: Context,
    mediaRouteAction: MediaRouteAction,
    event: MediaUIEventType,
    eventData: String?,
    isFullScreen: Boolean,
    currentMediaState: MediaState
) {
    val localBroadCastManager = LocalBroadcastManager.getInstance(context)
    val intent = Intent()
    // Receivers must register for this playId's action to get the event.
    intent.action = getMediaUIEventAction(mediaRouteAction.playId)

    MediaUIEvent(
        event,
        eventData?.let { MediaUIEventData(eventData) },
        isFullScreen,
        currentMediaState = currentMediaState
    ).also {
        LogUtil.d("[media][event] dispatchMediaUIEvent: $it")
        // The key is the Class toString, "class " plus the qualified name; receivers must read the
        // extra with the same key.
        intent.putExtra(MediaUIEvent::class.java.toString(), it)
        localBroadCastManager.sendBroadcast(intent)
    }
}

fun dispatchMediaEvent(context: Context, mediaRouteAction: MediaRouteAction, event: MediaEventType, isFullScreen: Boolean, currentMediaState: MediaState) {
    // Returns before any work is done, so callers cannot wait on the insert, the log write or the
    // broadcast.
    GlobalScope.launchSafely {
        context.dispatchMediaEventSuspend(mediaRouteAction, event, isFullScreen, currentMediaState)
    }
}

suspend fun Context.dispatchMediaEventSuspend(
    mediaRouteAction: MediaRouteAction,
    event: MediaEventType,
    isFullScreen: Boolean,
    currentMediaState: MediaState
) {
    // Only START opens a log, so events for a playId with no prior START are broadcast but not
    // written.
    if (MediaEventType.START == event) {
        val mediaEventRecord = MediaEventRecord(
            mediaRouteAction.playId,
            mediaRouteAction.url,
            System.currentTimeMillis(),
            getMediaEventRecordFilePath(mediaRouteAction.playId)
        ).also {
            withContext(Dispatchers.IO) {
                MediaEventRepository.insertMediaEventRecord(it)
                // Runs after the insert; prepare closes any writer left open for this playId
                // before opening the file in append mode.
                MediaEventLocalWorker.prepare(mediaRouteAction.playId, it)
            }
        }
    }
    val mediaEvent = MediaEvent(event, isFullScreen, currentMediaState = currentMediaState)
    LogUtil.d("[media][event] dispatchMediaEvent: $mediaEvent")
    withContext(Dispatchers.IO) {
        // Written before release, so the END event itself reaches the log.
        MediaEventLocalWorker.writeSync(mediaRouteAction.playId, mediaEvent)
        if (MediaEventType.END == event) {
            MediaEventLocalWorker.release(mediaRouteAction.playId)
        }

        val localBroadCastManager = LocalBroadcastManager.getInstance(this@dispatchMediaEventSuspend)
        val intent = Intent()
        intent.action = getMediaEventAction(mediaRouteAction.playId)
        intent.putExtra(MediaEvent::class.java.toString(), mediaEvent)
        localBroadCastManager.sendBroadcast(intent)
    }
}
