/*
 * Runs a sticky background service that, on every start command, asks for the socket service to
 * start and, when KeepLiveSupport allows it, a nested helper service. The helper passes the outer
 * instance and itself to KeepLiveSupport.setForeground. The static instance field is written in
 * onCreate and read by the helper, so the helper depends on the outer service having been created
 * first.
 */
package com.selnotro.atwork.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.infrastructure.utils.ServiceCompat;
import com.selnotro.atwork.services.support.KeepLiveSupport;

public class DaemonService extends Service {

    /**
     * Set in onCreate so the nested helper, which holds no reference of its own, can hand this
     * instance to KeepLiveSupport.
     */
    private static DaemonService sDaemonService = null;

    @Override
    public void onCreate() {
        LogUtil.e("[im]", "DaemonService -> onCreate");
        super.onCreate();
        sDaemonService = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        LogUtil.e("[im]", "DaemonService - > onStartCommand");

        // After a sticky restart the system may deliver a null intent, so the wake-lock release
        // runs only when an intent is present.
        if (intent != null) {
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }

        if (KeepLiveSupport.supportHackNotification()) {
            ServiceCompat.startServiceCompat(this, InnerService.class);
        }
        // Because this runs on every start command, each restart of this service also asks again
        // for the socket service to start.
        ServiceCompat.startServiceCompat(this, ImSocketService.class);

        // Sticky asks the system to recreate the service after its process is killed, which is the
        // path that produces the null intent handled above.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        LogUtil.e("[im]", "DaemonService -> onDestroy");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    public static class InnerService extends Service {
        @Override
        public void onCreate() {
            LogUtil.e("[im]", "DaemonService -> InnerService onCreate");
            super.onCreate();
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            LogUtil.e("[im]", "DaemonService -> InnerService onStartCommand");
            // Pairs the outer instance stored by DaemonService.onCreate with this helper; that
            // field is set only once the outer service has been created in this process.
            KeepLiveSupport.setForeground(sDaemonService, InnerService.this);
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public void onDestroy() {
            Log.i("[im]", "DaemonService -> InnerService onDestroy");
            super.onDestroy();
        }

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
