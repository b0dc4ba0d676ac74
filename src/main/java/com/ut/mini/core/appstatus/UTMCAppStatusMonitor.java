/*
 * Relays Android activity lifecycle events to registered UTMCAppStatusCallbacks listeners and
 * derives foreground and background switches from them. onActivityStarted counts started
 * activities and fires onSwitchForeground when the foreground flag was false. onActivityStopped
 * hands a BackgroundSwitchTask to s.a_6().a when the count drops to zero. That task clears the
 * flag and fires onSwitchBackground. Listener iteration and registration share callbacksLock.
 */
package com.ut.mini.core.appstatus;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.mtl.log.d.s;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class UTMCAppStatusMonitor implements Application.ActivityLifecycleCallbacks {
    /**
     * Lazily created by the synchronized getInstance, so every caller shares one monitor and one
     * listener list.
     */
    private static UTMCAppStatusMonitor instance = null;
    private int activityCount = 0;
    private boolean foreground = false;
    private ScheduledFuture<?> backgroundTask = null;
    private Object stateLock = new Object();

    private List<UTMCAppStatusCallbacks> callbacks = new LinkedList<UTMCAppStatusCallbacks>();
    private Object callbacksLock = new Object();

    private UTMCAppStatusMonitor() {
    }

    public synchronized static UTMCAppStatusMonitor getInstance() {
        if (instance == null) {
            instance = new UTMCAppStatusMonitor();
        }

        return instance;
    }


    /**
     * A null callback is ignored. The same callback added twice is stored twice and is then
     * notified twice per event.
     */
    public void registerAppStatusCallbacks(UTMCAppStatusCallbacks callback) {
        if (callback != null) {
            synchronized (callbacksLock) {
                this.callbacks.add(callback);
            }
        }
    }

    /**
     * Passes 11 to s.a_6().f while holding stateLock. It is called on every start and again right
     * before a new BackgroundSwitchTask is handed over.
     */
    private void cancelBackgroundTask() {
        synchronized (stateLock) {
            s.a_6().f(11);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Each dispatch holds callbacksLock while it iterates, so a listener must not register
        // another listener from inside a dispatch.
        synchronized (callbacksLock) {
            for (UTMCAppStatusCallbacks callback : callbacks) {
                callback.onActivityCreated(activity, savedInstanceState);
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (callbacksLock) {
            for (UTMCAppStatusCallbacks callback : callbacks) {
                callback.onActivityDestroyed(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        synchronized (callbacksLock) {
            for (UTMCAppStatusCallbacks callback : callbacks) {
                callback.onActivityPaused(activity);
            }
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {
        synchronized (callbacksLock) {
            for (UTMCAppStatusCallbacks callback : callbacks) {
                callback.onActivityResumed(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity,
                                            Bundle outState) {
        synchronized (callbacksLock) {
            for (UTMCAppStatusCallbacks callback : callbacks) {
                callback.onActivitySaveInstanceState(activity, outState);
            }
        }
    }

    /**
     * Example: activity A starts, making the count 1, and because the flag was false the listeners
     * get onSwitchForeground. Activity B then starts, making the count 2, and no notice is sent.
     * Foreground is reported again only after a BackgroundSwitchTask has run and cleared the flag.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        cancelBackgroundTask();
        ++activityCount;
        if (foreground == false) {
            synchronized (callbacksLock) {
                for (UTMCAppStatusCallbacks callback : callbacks) {
                    callback.onSwitchForeground();
                }
            }
        }
        foreground = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {

        // Only the transition to zero reaches this step. With two started activities, the first
        // stop leaves the count at 1 and nothing is handed over.
        if (--activityCount == 0) {
            cancelBackgroundTask();
            // The task is tagged with 11 and given 1000L, the same 11 that cancelBackgroundTask
            // passes.
            s.a_6().a(11, new BackgroundSwitchTask(), 1000L);
        }
    }

    private class BackgroundSwitchTask implements Runnable {
        @Override
        public void run() {
            // Clearing the flag before notifying makes the next onActivityStarted send
            // onSwitchForeground again.
            foreground = false;
            synchronized (callbacksLock) {
                for (UTMCAppStatusCallbacks callback : callbacks) {
                    callback.onSwitchBackground();
                }
            }
        }
    }
}
