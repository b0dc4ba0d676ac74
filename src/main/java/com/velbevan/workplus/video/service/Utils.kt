/*
 * Helpers for a media playback service. The code fetches a bitmap from a URL on a throwaway
 * background thread and hands it to a listener, builds MediaMetadataCompat and adds album art, and
 * creates broadcast PendingIntents for notification taps and buttons. It also sends control events
 * through LocalBroadcastManager on a per-playId action and opens the app through a scheme-based
 * deep link.
 */
package com.velbevan.workplus.video.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velbevan.workplus.video.event.MediaControlEvent
import com.velbevan.workplus.video.event.getMediaControlEventAction
import com.velbevan.workplus.video.model.MediaControlType
import com.velbevan.workplus.video.model.MediaRouteAction
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * 使用 http(s) url 去获取 Bitmap
 */
fun String?.getBitmapFromUrl(listener: NotificationIconListener?) {
    // Each call creates its own executor, so concurrent fetches never queue behind one another.
    val singleThreadExecutor = Executors.newSingleThreadExecutor()

    singleThreadExecutor.execute {
        try {
            // A null or malformed receiver fails here and reaches the catch, which reports null.
            val url = URL(this)
            val connection = url.openConnection() as HttpURLConnection
            try {
                connection.doInput = true
                connection.connect()
                val input = connection.inputStream

                // use closes the stream even if decoding throws. decodeStream yields null for data
                // it cannot decode.
                val bitmap = input.use { BitmapFactory.decodeStream(it) }

                // The listener runs on the executor's thread, not the main thread.
                listener?.onLoad(bitmap)
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            listener?.onLoad(null)
        }
    }
    // shutdown lets the already submitted task finish, then the thread ends, so no executor
    // outlives the call.
    singleThreadExecutor.shutdown()
}

fun MediaRouteAction.toMediaMetadataCompat(): MediaMetadataCompat {
    return MediaMetadataCompat.Builder().apply {
        // Only the id and title are set here. Album art is added later through
        // updateMediaMetaData.
        this.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, playId)
        this.putString(MediaMetadataCompat.METADATA_KEY_TITLE, name)
    }.build()
}

fun MediaMetadataCompat.updateMediaMetaData(bitmap: Bitmap?): MediaMetadataCompat {
    // The builder starts from the existing entries, so the id and title carry over next to the new
    // art.
    return MediaMetadataCompat.Builder(this).apply {
        this.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)
    }.build()
}

fun buildMediaNotificationContentPendingIntent(context: Context): PendingIntent {
    val intent = Intent("android.intent.action.MEDIA_NOTIFICATION_CONTENT")
    val flag = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    // The request code is fixed at 1073741824, so every call resolves to the same PendingIntent,
    // and FLAG_UPDATE_CURRENT refreshes it.
    return PendingIntent.getBroadcast(context, 1 shl 30, intent, flag)
}

/**
 * @param requestCode must be unique
 */
fun buildMediaNotificationButtonPendingIntent(context: Context, requestCode: Long): PendingIntent {
    val intent = Intent("android.intent.action.MEDIA_NOTIFICATION_BUTTON").apply {
        putExtra("android.intent.data.MEDIA_NOTIFICATION_KEY_EVENT", requestCode)
    }
    val flag = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    // The Long is truncated to its low 32 bits, so 4294967297L and 1L share request code 1 and the
    // later extra replaces the earlier one.
    return PendingIntent.getBroadcast(context, requestCode.toInt(), intent, flag)
}

/**
 * @param playId identify target which func sets in play
 */
fun sendMediaControlEvent(context: Context, playId: String, mediaControlType: MediaControlType) {
    val mediaControlEvent = MediaControlEvent(mediaControlType, playId)
    Log.d("MediaService", "sendMediaControlEvent: $mediaControlEvent $mediaControlType")
    // The action depends on playId, so only receivers registered for that playId get the event.
    // They must read the extra under the same class-name key.
    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(getMediaControlEventAction(playId)).apply {
        putExtra(MediaControlEvent::class.java.toString(), mediaControlEvent)
    })
}

fun mediaNotificationContentClick(context: Context) {
    val intent = Intent()
    intent.action = Intent.ACTION_VIEW;
    intent.data = Uri.parse("${BeeWorks.getInstance().config.scheme}://openlink");
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    // NEW_TASK allows launching from a non-Activity context, such as a service or receiver.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
}
