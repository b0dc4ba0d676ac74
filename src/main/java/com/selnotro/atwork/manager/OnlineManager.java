package com.selnotro.atwork.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The online state of users as the server last reported it (a contact's user info), by user id.
 */
public class OnlineManager {

    private static final OnlineManager sInstance = new OnlineManager();

    private final Map<String, Boolean> mOnlineStatus = new ConcurrentHashMap<>();

    public static OnlineManager getInstance() {
        return sInstance;
    }

    public void setOnlineStatus(String userId, boolean online) {
        if (null != userId) {
            mOnlineStatus.put(userId, online);
        }
    }
}
