package com.selnotro.atwork.manager;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo;
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity;
import com.velbevan.workplus.nanxing.R;
import com.w6s.W6sKt;

/**
 * Notices of sessions: a chat message received while the app is in the background (one
 * notification per chat, that opens it), and the mail session (one per mail account, that opens
 * the app).
 */
public class MessageNoticeManager extends BasicNotificationManager {

    private static MessageNoticeManager sInstance = null;
    private static final Object sLock = new Object();

    public static MessageNoticeManager getInstance() {
        if (null == sInstance) {
            synchronized (sLock) {
                if (null == sInstance) {
                    sInstance = new MessageNoticeManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The chat's name and its newest message (only "you received a message" when details are
     * hidden), keyed by the chat; nothing when notices are off, or when a PC is online in mute mode.
     */
    public void showChatNotification(Context context, Session session) {
        if (!PersonalShareInfo.getInstance().getSettingNotice(W6sKt.getCtxApp())
                || (PersonalShareInfo.getInstance().isPCOnline(context) && PersonalShareInfo.getInstance().isDeviceOnlineMuteMode(context))) {
            return;
        }
        long now = System.currentTimeMillis();
        boolean effect = 2000 <= now - mLastNotifyHavingEffectTime;
        if (effect) {
            mLastNotifyHavingEffectTime = now;
        }
        Intent intent = ChatDetailActivity.getIntent(context, session.identifier);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pi = PendingIntent.getActivity(context, session.identifier.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String text = PersonalShareInfo.getInstance().getSettingShowDetails(context) ? session.lastMessageText : context.getString(R.string.you_received_a_message);

        NotificationCompat.Builder builder = new NotificationBuilder(context);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.mipmap.icon_notice_small);
        builder.setContentTitle(session.name);
        builder.setContentText(text);
        builder.setTicker(session.name);
        builder.setContentIntent(pi);
        builder.setWhen(now);
        builder.setChannelId(DEFAULT_CHANNEL_ID);

        notify(NotifyParams.newNotifyParams()
                .setContext(context)
                .setKey(session.identifier.hashCode())
                .setVibrate(effect && PersonalShareInfo.getInstance().getSettingVibrate(W6sKt.getCtxApp()))
                .setVoice(effect && PersonalShareInfo.getInstance().getSettingVoice(W6sKt.getCtxApp()))
                .setNotification(builder.build()));
    }

    /**
     * The mail session's sender line and subject, keyed by the account (a newer mail of the same
     * account replaces the notice); nothing when notices are off.
     */
    public void showEmailNotification(Context context, Session session, String accountUUID) {
        if (!PersonalShareInfo.getInstance().getSettingNotice(W6sKt.getCtxApp())) {
            return;
        }
        long now = System.currentTimeMillis();
        boolean effect = 2000 <= now - mLastNotifyHavingEffectTime;
        if (effect) {
            mLastNotifyHavingEffectTime = now;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (null == intent) {
            return;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationBuilder(context);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.mipmap.icon_notice_small);
        builder.setContentTitle(session.name);
        builder.setContentText(session.lastMessageText);
        builder.setTicker(session.name);
        builder.setContentIntent(pi);
        builder.setWhen(now);
        builder.setChannelId(DEFAULT_CHANNEL_ID);
        Notification notification = builder.build();

        notify(NotifyParams.newNotifyParams()
                .setContext(context)
                .setKey(String.valueOf(accountUUID).hashCode())
                .setVibrate(effect && PersonalShareInfo.getInstance().getSettingVibrate(W6sKt.getCtxApp()))
                .setVoice(effect && PersonalShareInfo.getInstance().getSettingVoice(W6sKt.getCtxApp()))
                .setNotification(notification));
    }
}
