/*
 * Posts and removes the single call notification under one fixed id, so a new invite replaces the
 * one on screen. callingNotificationCancel clears it. On Android O and later the channel is
 * created before every post; creating one that already exists is harmless. The title is the
 * inviter's name, the text says audio or video, and a tap starts the given intent as an activity.
 */
package com.selnotro.atwork.modules.voip.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.model.voip.VoipType;
import com.velbevan.workplus.nanxing.R;

/**
 * The ongoing-call notification: shown while a call rings or runs outside the call screen, and
 * reopening that screen when tapped.
 */
public class VoipNoticeManager {

    private static final String CHANNEL_ID = "voip_call";

    /**
     * Also used as the pending intent's request code, so each post refreshes the same pending
     * intent.
     */
    private static final int NOTIFICATION_ID = 0x70A1;

    private static final VoipNoticeManager sInstance = new VoipNoticeManager();

    public static VoipNoticeManager getInstance() {
        return sInstance;
    }

    public void initCallNotificationShow(Context context, VoipType voipType, UserHandleInfo invitor, Intent intent) {
        // The application context keeps the notification from holding on to an activity.
        Context appContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appContext.getString(R.string.voip_call_notification_channel), NotificationManager.IMPORTANCE_HIGH));
        }

        // Any type other than VIDEO, null included, gets the audio text.
        String content = appContext.getString(VoipType.VIDEO == voipType ? R.string.voip_tip_invite_join_video_meeting : R.string.voip_tip_invite_join_audio_meeting);
        // A null inviter leaves the title empty.
        String title = null == invitor ? "" : invitor.getName();

        // FLAG_UPDATE_CURRENT puts the newest intent's extras into the existing pending intent.
        // FLAG_IMMUTABLE is added only from API 23, where it exists.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, NOTIFICATION_ID, intent, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(R.mipmap.icon_voice)
                .setContentTitle(title)
                .setContentText(content)
                .setOngoing(true)
                .setContentIntent(pendingIntent)
                .setCategory(NotificationCompat.CATEGORY_CALL);

        // Ongoing, so the user cannot swipe it away. Only callingNotificationCancel, with the same
        // id, removes it.
        NotificationManagerCompat.from(appContext).notify(NOTIFICATION_ID, builder.build());
    }

    public void callingNotificationCancel(Context context) {
        NotificationManagerCompat.from(context.getApplicationContext()).cancel(NOTIFICATION_ID);
    }
}
