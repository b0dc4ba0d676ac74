/*
 * Posts notifications through the system NotificationManager. createNotificationChannels registers
 * two channels on Android O and later, and isMutingChannelNotification reads whether the user
 * turned a channel off. A NotifyParams builder gathers the context, id, notification and vibrate
 * flag. notify posts the notification, records its id in a set, and can vibrate. clear cancels
 * every recorded id and empties the set. The set is shared by notify and clear under one lock.
 */
package com.selnotro.atwork.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.w6s.W6sKt;

import java.util.HashSet;
import java.util.Set;

/**
 * 通知的基础: 通知渠道的创建与查询, 以及按参数发出通知(可带震动)
 */
public class BasicNotificationManager {

    /** 消息等默认渠道 */
    public static final String DEFAULT_CHANNEL_ID = "workplus_default";

    /** 升级提醒等其他通知的渠道 */
    public static final String OTHER_CHANNEL_ID = "workplus_other";

    /**
     * 一次通知的参数
     */
    public static class NotifyParams {

        public Context mContext;

        /**
         * This is the id passed to NotificationManager.notify, and it is the id clear later
         * cancels. It stays 0 unless setKey is called.
         */
        public int mKey;

        public boolean mVibrate;

        public boolean mVoice;

        public Notification mNotification;

        public static NotifyParams newNotifyParams() {
            return new NotifyParams();
        }

        public NotifyParams setContext(Context context) {
            mContext = context;
            return this;
        }

        /**
         * 通知 id, 相同 id 的通知会替换
         */
        public NotifyParams setKey(int key) {
            mKey = key;
            return this;
        }

        public NotifyParams setVibrate(boolean vibrate) {
            mVibrate = vibrate;
            return this;
        }

        public NotifyParams setVoice(boolean voice) {
            mVoice = voice;
            return this;
        }

        public NotifyParams setNotification(Notification notification) {
            mNotification = notification;
            return this;
        }
    }

    /**
     * 创建应用用到的通知渠道 (8.0 起)
     */
    public static void createNotificationChannels(Context context) {
        // Channels exist only from Android O, so on older versions nothing is created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (null == manager) {
            return;
        }
        // Creating a channel whose id already exists does not reset the user's settings for it, so
        // calling this again keeps them.
        manager.createNotificationChannel(new NotificationChannel(DEFAULT_CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_HIGH));
        manager.createNotificationChannel(new NotificationChannel(OTHER_CHANNEL_ID, "其他通知", NotificationManager.IMPORTANCE_DEFAULT));
    }

    /**
     * 用户是否关闭了该渠道的通知
     */
    public static boolean isMutingChannelNotification(String channelId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        NotificationManager manager = (NotificationManager) W6sKt.getCtxApp().getSystemService(Context.NOTIFICATION_SERVICE);
        if (null == manager) {
            return false;
        }
        NotificationChannel channel = manager.getNotificationChannel(channelId);
        // A channel that was never created gives null and counts as not muted. Only
        // IMPORTANCE_NONE, which the user sets by turning the channel off, counts as muted.
        return null != channel && NotificationManager.IMPORTANCE_NONE == channel.getImportance();
    }

    /** 上次响铃/震动的时间: 间隔太近的通知不再响铃/震动 */
    protected long mLastNotifyHavingEffectTime = 0;

    /** 本管理器发出的通知 id */
    private final Set<Integer> mNotifiedKeys = new HashSet<>();

    /**
     * 发出通知, 需要时震动
     */
    public void notify(NotifyParams params) {
        // With no notification there is nothing to post, so the call returns before touching the
        // system services.
        if (null == params || null == params.mNotification) {
            return;
        }
        // When the params carry no context, the application context is used.
        Context context = null != params.mContext ? params.mContext : W6sKt.getCtxApp();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (null == manager) {
            return;
        }
        manager.notify(params.mKey, params.mNotification);
        // clear takes the same lock, so adding an id and cancelling the recorded ids never
        // interleave.
        synchronized (mNotifiedKeys) {
            mNotifiedKeys.add(params.mKey);
        }
        // The vibration is a separate 300 ms pulse, made in addition to whatever the notification
        // itself does.
        if (params.mVibrate) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (null != vibrator && vibrator.hasVibrator()) {
                // VibrationEffect exists from Android O, and older versions use vibrate with a
                // duration in milliseconds.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(300);
                }
            }
        }
    }

    /**
     * This cancels by id only and does not drop the id from the recorded set.
     */
    public void cancel(Context context, int key) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (null != manager) {
            manager.cancel(key);
        }
    }

    /**
     * 清除本管理器发出的所有通知
     */
    public void clear() {
        NotificationManager manager = (NotificationManager) W6sKt.getCtxApp().getSystemService(Context.NOTIFICATION_SERVICE);
        synchronized (mNotifiedKeys) {
            if (null != manager) {
                // Each id recorded since the last clear is cancelled, including any notification
                // of this app posted elsewhere under the same id.
                for (int key : mNotifiedKeys) {
                    manager.cancel(key);
                }
            }
            // The set is emptied even when no NotificationManager was found.
            mNotifiedKeys.clear();
        }
    }
}
