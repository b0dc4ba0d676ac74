/*
 * Detects repeated triggers per key, with each key keeping its own last time in a static map. This
 * state is separate from ClickGuard's shared timestamp.
 */
package com.selnotro.atwork.infrastructure.utils;

import java.util.HashMap;
import java.util.Map;

public class CommonUtil {

    private static final String DEFAULT_KEY = "DEFAULT_KEY";

    /**
     * An entry is added for each new key and never removed.
     */
    private static final Map<String, Long> sLastTriggerTimes = new HashMap<>();

    /**
     * 防重复点击: 距上次(同一 key)触发不足 interval 毫秒时返回 true, 否则记录本次并返回 false
     */
    public static synchronized boolean isFastTrigger(String key, long interval) {
        long now = System.currentTimeMillis();
        Long last = sLastTriggerTimes.get(key);
        // For example, with interval 1000 and a last time of 5000, a call at 5600 returns true and
        // a call at 6000 returns false and records 6000. If the clock has gone backwards, the
        // negative difference counts as not fast and the new time is recorded.
        if (null != last && 0 <= now - last && now - last < interval) {
            return true;
        }
        sLastTriggerTimes.put(key, now);
        return false;
    }

    public static boolean isFastTrigger(long interval) {
        return isFastTrigger(DEFAULT_KEY, interval);
    }
}
