/*
 * Keeps a sticky service running that watches screen-off, screen-on and unlock broadcasts through
 * ScreenKeepAliveReceiver, and on each start may launch its nested helper service. The helper
 * hands the outer instance and itself to KeepLiveSupport.setForeground. The receiver is registered
 * in onCreate and unregistered in onDestroy, so its lifetime matches one service instance. The
 * static instance field gives the helper a way to reach the outer service.
 */
package com.selnotro.atwork.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.infrastructure.utils.ServiceCompat;
import com.selnotro.atwork.services.receivers.ScreenKeepAliveReceiver;
import com.selnotro.atwork.services.support.KeepLiveSupport;

public class NotifyService extends Service {

    private static NotifyService sNotifyService = null;
    /**
     * One receiver object per service instance; unregisterReceiver needs the exact object that was
     * registered, so it is kept in a field.
     */
    private BroadcastReceiver mScreenFilterReceiver = new ScreenKeepAliveReceiver();

    @Override
    public void onCreate() {
        super.onCreate();

        LogUtil.e("[im]", "NotifyService -> onCreate");

        sNotifyService = this;

        IntentFilter screenIntentFilter = new IntentFilter();
        screenIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenIntentFilter.addAction(Intent.ACTION_USER_PRESENT);

        // Screen-on and screen-off broadcasts reach only receivers registered at runtime, which is
        // why the filter is built in code here.
        registerReceiver(mScreenFilterReceiver, screenIntentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        LogUtil.e("[im]", "NotifyService -> onStartCommand");

        // A sticky restart can arrive with a null intent, so the wake-lock release runs only for a
        // real intent.
        if (intent != null) {
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }

        if (KeepLiveSupport.supportHackNotification()) {
            // This is NotifyService's own inner service, which reads sNotifyService.
            ServiceCompat.startServiceCompat(this, NotifyService.InnerService.class);
        }

        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        LogUtil.e("[im]", "NotifyService -> onDestroy");

        // Must mirror the registration in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(mScreenFilterReceiver);

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    public static class InnerService extends Service {
        @Override
        public void onCreate() {
            LogUtil.e("[im]", "notifyService -> InnerService onCreate");
            super.onCreate();
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Uses the outer instance stored by NotifyService.onCreate, which is set only after
            // the outer service has been created in this process.
            KeepLiveSupport.setForeground(sNotifyService, InnerService.this);
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public void onDestroy() {
            LogUtil.e("[im]", "notifyService -> InnerService onDestroy");
            super.onDestroy();
        }

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
