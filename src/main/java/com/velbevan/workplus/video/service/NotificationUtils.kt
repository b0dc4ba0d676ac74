package com.velbevan.workplus.video.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.velbevan.workplus.nanxing.R

/** The notification channel of the media playback notification. */
object NotificationUtils {
    const val CHANNEL_ID = "media_playback"

    /** Creates the channel once (Android 8 and later); a quiet one, as playback controls should be. */
    fun ensureNotification(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (null != manager.getNotificationChannel(CHANNEL_ID)) return
        val channel = NotificationChannel(CHANNEL_ID, context.getString(R.string.media_notification_channel), NotificationManager.IMPORTANCE_LOW)
        channel.setShowBadge(false)
        manager.createNotificationChannel(channel)
    }
}
