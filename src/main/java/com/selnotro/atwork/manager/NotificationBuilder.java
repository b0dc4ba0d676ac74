/*
 * A NotificationCompat builder already bound to DEFAULT_CHANNEL_ID, so callers pass only a
 * context.
 */
package com.selnotro.atwork.manager;

import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * 应用通知的构造器, 默认发到 BasicNotificationManager.DEFAULT_CHANNEL_ID 渠道
 */
public class NotificationBuilder extends NotificationCompat.Builder {

    public NotificationBuilder(Context context) {
        super(context, BasicNotificationManager.DEFAULT_CHANNEL_ID);
    }
}
