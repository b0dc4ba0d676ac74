/*
 * Builds a notification for a finished chat-file download and posts it through the shared
 * notification manager on its general channel, keyed by the message's delivery id.
 */
package com.selnotro.atwork.modules.chat.service;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.manager.BasicNotificationManager;
import com.velbevan.workplus.nanxing.R;
import com.w6s.W6sKt;

/**
 * Tells the user, in the notification area, that a chat file was saved on the device.
 */
public class FileDownloadNotifyService {

    public static void handleFileDownloadSuccessfullyNotify(FileTransferChatMessage message) {
        Context context = W6sKt.getCtxApp();
        // Channels are set up before the builder names OTHER_CHANNEL_ID, so the channel exists
        // when the notification is posted.
        BasicNotificationManager.createNotificationChannels(context);
        // The text falls back to the saved file's path when the message has no name, and
        // auto-cancel removes the notice once it is tapped.
        Notification notification = new NotificationCompat.Builder(context, BasicNotificationManager.OTHER_CHANNEL_ID)
                .setSmallIcon(R.mipmap.icon_logo)
                .setContentTitle(context.getString(R.string.file_download_notify_title))
                .setContentText(null == message.name ? message.filePath : message.name)
                .setAutoCancel(true)
                .build();
        // Keying by the delivery id's hash gives notices for one message the same key; a message
        // without a delivery id gets key 0, which all such messages share.
        new BasicNotificationManager().notify(BasicNotificationManager.NotifyParams.newNotifyParams()
                .setContext(context)
                .setKey(null == message.deliveryId ? 0 : message.deliveryId.hashCode())
                .setNotification(notification));
    }
}
