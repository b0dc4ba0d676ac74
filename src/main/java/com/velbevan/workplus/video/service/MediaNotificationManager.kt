/*
 * Builds one media-style notification from the session's metadata and playback state. The channel
 * is ensured first; the title, subtitle and large icon come from the metadata description, and the
 * action buttons depend on whether the state is playing.
 */
package com.velbevan.workplus.video.service

import android.app.Notification
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media.app.NotificationCompat.MediaStyle

/**
 * Builds the playback notification of [MediaService]: title and subtitle of the playing media, a
 * play or pause button as the state asks and a stop button; tapping it opens the app.
 */
class MediaNotificationManager(private val service: MediaService) {
    private val notificationManager = NotificationManagerCompat.from(service)

    fun getNotificationManager(): NotificationManagerCompat = notificationManager

    fun getNotification(metadata: MediaMetadataCompat, state: PlaybackStateCompat, token: MediaSessionCompat.Token?): Notification? {
        // Runs before the builder because, on Android 8 and later, a notification that names a
        // channel which does not exist is not shown.
        NotificationUtils.ensureNotification(service)
        val description = metadata.description
        // Only STATE_PLAYING counts as playing; paused, buffering, stopped and any other state get
        // the Play button.
        val playing = PlaybackStateCompat.STATE_PLAYING == state.state
        // setOnlyAlertOnce keeps later updates of the same notification from alerting again;
        // VISIBILITY_PUBLIC shows its full content on the lock screen.
        val builder = NotificationCompat.Builder(service, NotificationUtils.CHANNEL_ID)
            .setSmallIcon(if (playing) android.R.drawable.ic_media_play else android.R.drawable.ic_media_pause)
            .setContentTitle(description.title)
            .setContentText(description.subtitle)
            .setLargeIcon(description.iconBitmap)
            .setContentIntent(buildMediaNotificationContentPendingIntent(service))
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOnlyAlertOnce(true)
        if (playing) {
            builder.addAction(android.R.drawable.ic_media_pause, "Pause",
                buildMediaNotificationButtonPendingIntent(service, PlaybackStateCompat.ACTION_PAUSE))
        } else {
            builder.addAction(android.R.drawable.ic_media_play, "Play",
                buildMediaNotificationButtonPendingIntent(service, PlaybackStateCompat.ACTION_PLAY))
        }
        builder.addAction(android.R.drawable.ic_menu_close_clear_cancel, "Stop",
            buildMediaNotificationButtonPendingIntent(service, PlaybackStateCompat.ACTION_STOP))
        // Action 0 is Play or Pause and action 1 is Stop, so the compact view shows both; the
        // token ties the notification to the media session.
        builder.setStyle(MediaStyle().setMediaSession(token).setShowActionsInCompactView(0, 1))
        return builder.build()
    }

    /** Holds nothing to release: the service takes its own notification down. */
    fun onDestroy() {
    }
}
