/*
 * Below API 25 only, the outer service goes to the foreground with an empty notification on the
 * "keep_live" channel. The inner service takes the same notification id and then leaves the
 * foreground, removing that notification. The inner service is stopped on every path.
 */
package com.selnotro.atwork.services.support;

import android.app.Notification;
import android.app.Service;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

/**
 * 常驻服务保活: 在 7.1 (API 25) 以下, 让服务以前台方式运行而不留下通知栏图标 —
 * 外层服务和内层服务用同一个通知 id 进入前台, 内层随即退出前台并结束, 通知随之移除
 */
public class KeepLiveSupport {

    private static final int NOTIFICATION_ID = 0x2001;

    private static final String CHANNEL_ID = "keep_live";

    public static boolean supportHackNotification() {
        // N_MR1 is API 25, so this is true for API 24 and below.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1;
    }

    /**
     * @param outerService 要保持前台的服务, 为 null (未创建) 时内层服务直接结束
     * @param innerService 借用同一通知 id 后随即结束的内层服务
     */
    public static void setForeground(@Nullable Service outerService, Service innerService) {
        if (null != outerService && supportHackNotification()) {
            Notification notification = new NotificationCompat.Builder(outerService, CHANNEL_ID).build();
            outerService.startForeground(NOTIFICATION_ID, notification);
            innerService.startForeground(NOTIFICATION_ID, notification);
            innerService.stopForeground(true);
        }
        // Runs also when the outer service is null or the API level is 25 or higher, where nothing
        // went to the foreground.
        innerService.stopSelf();
    }
}
