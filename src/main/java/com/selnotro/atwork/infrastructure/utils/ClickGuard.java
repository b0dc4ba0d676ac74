/*
 * Wraps click listeners so that clicks too close together are dropped. Every wrapped listener
 * shares one static timestamp, so a click on one view also blocks clicks on other views for the
 * window that follows.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * 防抖动点击: 所有经 wrap 包装的点击共用一个时间窗, 窗口内(默认 500ms) 的重复点击被忽略
 */
public class ClickGuard {

    public static final long DEFAULT_WATCH_PERIOD_MILLIS = 500L;

    /**
     * This timestamp is global to the process and holds the time of the last click that was let
     * through.
     */
    private static long sLastClickTime = 0L;

    public static View.OnClickListener wrap(final View.OnClickListener listener) {
        return wrap(DEFAULT_WATCH_PERIOD_MILLIS, listener);
    }

    public static View.OnClickListener wrap(final long watchPeriodMillis, final View.OnClickListener listener) {
        return v -> {
            if (isGuarded(watchPeriodMillis)) {
                return;
            }
            if (null != listener) {
                listener.onClick(v);
            }
        };
    }

    /**
     * The method is synchronized so that the read and the update of the shared timestamp happen as
     * one step.
     */
    private static synchronized boolean isGuarded(long watchPeriodMillis) {
        long now = SystemClock.elapsedRealtime();
        // For example, with a last click at 1000 and a window of 500, a click at 1300 is dropped
        // and a click at 1600 passes and becomes the new timestamp. Dropped clicks leave the
        // timestamp unchanged, and the first click always passes because the timestamp starts at
        // 0.
        if (0 < sLastClickTime && now - sLastClickTime < watchPeriodMillis) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
