/*
 * One process-wide in-memory User cache. Each user is filed under its username or its userId, so
 * readers must pass the same kind of key the writer chose.
 */
package com.velbevan.cache;

import android.util.LruCache;

import com.selnotro.atwork.infrastructure.model.user.User;

/**
 * 用户的内存缓存. key 随查询方式: type 为 "username" 时是用户名, 否则是 userId
 */
public class UserCache extends BaseCache {

    private static final UserCache sInstance = new UserCache();

    /**
     * Without a sizeOf override each user counts as one, so this limit is an entry count.
     */
    private final LruCache<String, User> mUserCache = new LruCache<>(mMaxMemory / 10);

    private UserCache() {
    }

    public static UserCache getInstance() {
        return sInstance;
    }

    public void setUserCache(User user, String type) {
        if (null == user) {
            return;
        }
        // Any type other than "username", null included, keys by mUserId.
        String key = "username".equals(type) ? user.mUsername : user.mUserId;
        if (null == key || key.isEmpty()) {
            return;
        }
        mUserCache.put(key, user);
    }

    public User getUserCache(String key) {
        if (null == key) {
            return null;
        }
        return mUserCache.get(key);
    }
}
