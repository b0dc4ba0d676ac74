/*
 * Shows a system notification for an incoming bing message. notifyBing returns early when notices
 * are off, or when a PC is online and mute mode is on. It lets sound and vibration through at most
 * once per 2 seconds, tracked in the shared timestamp mLastNotifyHavingEffectTime. It then builds
 * the notification with makeNotification and hands it to notify, keyed by the bing id's hash.
 * makeNotification pairs a PendingIntent that opens BingDetailActivity with a title and body from
 * the two helper methods at the end.
 */
package com.selnotro.atwork.manager;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingTextMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingVoiceMessage;
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo;
import com.selnotro.atwork.manager.model.SetReadableNameParams;
import com.selnotro.atwork.modules.bing.activity.BingDetailActivity;
import com.selnotro.atwork.modules.bing.util.BingHelper;
import com.selnotro.atwork.modules.notification.NotificationIcon;
import com.selnotro.atwork.utils.ContactShowNameHelper;
import com.w6s.W6sKt;

public class BingNoticeManager extends BasicNotificationManager {

    /**
     * Creates the single instance lazily with double-checked locking on sLock, so only one caller
     * that still finds it null inside the lock constructs it.
     */
    public static BingNoticeManager getInstance(){
        if (null == sInstance) {
            synchronized (sLock) {
                if (null == sInstance) {
                    sInstance = new BingNoticeManager();
                }
            }
        }
        return sInstance;
    }

    public static BingNoticeManager sInstance = null;
    private static final Object sLock = new Object();

    public void notifyBing(Context context, ChatPostMessage message) {
        boolean isNoticeEnable = PersonalShareInfo.getInstance().getSettingNotice(W6sKt.getCtxApp());
        boolean isAtOtherDevicePCOnline = PersonalShareInfo.getInstance().isPCOnline(context);
        //other device is online, mute this notification
        boolean isMuteMode = PersonalShareInfo.getInstance().isDeviceOnlineMuteMode(context);

        // The PC-online check only mutes when mute mode is also set; a PC being online alone still
        // lets the notification through.
        if (!isNoticeEnable || (isAtOtherDevicePCOnline && isMuteMode)) {
            return;
        }

        long now = System.currentTimeMillis();
        boolean isVibrateEnable = PersonalShareInfo.getInstance().getSettingVibrate(W6sKt.getCtxApp());
        boolean isVoiceEnable = PersonalShareInfo.getInstance().getSettingVoice(W6sKt.getCtxApp());

        // Example: notifications at 0 ms and 1500 ms leave the timestamp at 0, so the second is
        // shown without sound or vibration; one at 2100 ms is 2100 ms past the last effectful one
        // and gets effects again, resetting the timestamp to 2100.
        if(now - mLastNotifyHavingEffectTime < 2000) {
            isVibrateEnable = false;
            isVoiceEnable = false;
        } else {
            mLastNotifyHavingEffectTime = now;
        }

        // A null result means the PendingIntent could not be created and nothing is shown, though
        // the effect timestamp may already have moved forward above.
        Notification notification = makeNotification(context, message);
        if (notification == null) {
            return;
        }

        // The key is the same bing-id hash used as the PendingIntent request code, so both derive
        // from one value per bing.
        NotifyParams params = NotifyParams.newNotifyParams()
                .setContext(context)
                .setKey(BingHelper.getBingId(message).hashCode())
                .setVibrate(isVibrateEnable)
                .setVoice(isVoiceEnable)
                .setNotification(notification);
        notify(params);

    }

    /**
     * Returns null when the PendingIntent cannot be created. Otherwise it returns an
     * auto-cancelling notification with the logo as large icon and the current time as its
     * timestamp.
     */
    @Nullable
    private Notification makeNotification(Context context, ChatPostMessage message) {
        // 创建一个 PendingIntent, 当用户选择这个notification的时候会重定向到相应的activity, 这个pendingintent 会去launch, 调用cancel也会被cancel掉
        Intent intent = new Intent();
        intent.setClass(context, BingDetailActivity.class);

        // 传递 bing id
        intent.putExtra("DATA_BING_ROOM_ID", BingHelper.getBingId(message));
        // NEW_TASK lets the activity start from a non-activity context; CLEAR_TOP reuses an
        // existing BingDetailActivity in the task and closes the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pi = null;
        try {
            // The request code comes from the bing id's hash, so each bing gets its own
            // PendingIntent. FLAG_UPDATE_CURRENT rewrites its extras with this bing id.
            // FLAG_IMMUTABLE is required for PendingIntents from Android 12 on.
            pi = PendingIntent.getActivity(context, BingHelper.getBingId(message).hashCode(),
                    intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        }catch (Exception e) {
            e.printStackTrace();
        }

        // Any exception thrown while creating the PendingIntent leaves pi null, so no notification
        // is built.
        if(pi == null) {
            return null;
        }

        String title = getBingNotificationTitle(context, message);
        String text = getBingNotificationContent(context, message);


        NotificationCompat.Builder builder = new NotificationBuilder(context);
        builder.setAutoCancel(true);
        builder.setContentTitle(title);

        final int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        //低于android L的上方通知变兰，非原生控件背景投影为白色，bitmap mIsShowDetailEnable为灰色，会出现灰色框，导致logo 不显示
        if(android.os.Build.VERSION_CODES.LOLLIPOP > currentapiVersion) {
            builder.setSmallIcon(NotificationIcon.getIconNoticeSmall(context));
        } else {
            builder.setSmallIcon(NotificationIcon.getIconNoticeSmall(context));
        }
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_logo));
        builder.setContentText(text);
        builder.setTicker(title);
        builder.setContentIntent(pi);
        builder.setWhen(System.currentTimeMillis());

        // Notification channels exist from API 26 (O) on, so the channel id is only set there.
        if (android.os.Build.VERSION_CODES.O <= currentapiVersion) {
            builder.setChannelId(DEFAULT_CHANNEL_ID);
        }

        Notification notification = builder.build();
        return notification;
    }

    /**
     * When the show-details setting is off, a generic received-message string hides every message
     * body. Otherwise the text message's content is used, a voice message shows its label in
     * brackets as "[label]", and any other type falls back to BingHelper's content.
     */
    private String getBingNotificationContent(Context context, ChatPostMessage message) {
        String result = "";
        if (!PersonalShareInfo.getInstance().getSettingShowDetails(context)) {
            result =  context.getString(R.string.you_received_a_message);
        } else if(message instanceof BingTextMessage) {
            result = ((BingTextMessage)message).mContent;
        } else if(message instanceof BingVoiceMessage) {
            String msgString = context.getString(R.string.audio3);//"语音";
            result = "[" + msgString + "]";
        } else {
            result = BingHelper.getChatMsgContent(message);
        }
        return result;
    }

    /**
     * A BingPostMessage names its own discussion and uses the receive title holder. Any other
     * message uses the recipient id as discussion only when it was sent to a discussion, else
     * null, with the reply title holder. ContactShowNameHelper resolves both.
     */
    private String getBingNotificationTitle(Context context, ChatPostMessage message) {
        String title;

        if (message instanceof BingPostMessage) {
            title = ContactShowNameHelper.getReadableNameSync(SetReadableNameParams.newSetReadableNameParams()
                    .setUserId(message.from)
                    .setDomainId(message.mFromDomain)
                    .setDiscussionId(((BingPostMessage)message).getDiscussionId())
                    .setTitleHolder(context.getString(R.string.bing_msg_receive_title)));
        } else {
            String discussionId = ParticipantType.Discussion == message.mToType ? message.to : null;

            title = ContactShowNameHelper.getReadableNameSync(SetReadableNameParams.newSetReadableNameParams()
                    .setUserId(message.from)
                    .setDomainId(message.mFromDomain)
                    .setDiscussionId(discussionId)
                    .setTitleHolder(context.getString(R.string.bing_reply_receive_title)));
        }

        return title;
    }

}
