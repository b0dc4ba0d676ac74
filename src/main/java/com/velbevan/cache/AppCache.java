/*
 * Keeps App objects in memory by their id in one shared LRU cache; apps without an id are not
 * stored, and null ids read as absent.
 */
package com.velbevan.cache;

import android.util.LruCache;

import com.selnotro.atwork.infrastructure.model.app.App;

/**
 * 应用(轻应用/服务号)的内存缓存, 以 appId 为 key
 */
public class AppCache extends BaseCache {

    private static final AppCache sInstance = new AppCache();

    /**
     * There is no sizeOf override, so each app counts as 1 and the capacity is an entry count:
     * with 262144 KB available, that is 26214 apps.
     */
    private final LruCache<String, App> mAppCache = new LruCache<>(mMaxMemory / 10);

    private AppCache() {
    }

    public static AppCache getInstance() {
        return sInstance;
    }

    public void setAppCache(App app) {
        if (null == app || null == app.mAppId) {
            return;
        }
        mAppCache.put(app.mAppId, app);
    }

    public void removeAppCache(String appId) {
        if (null != appId) {
            mAppCache.remove(appId);
        }
    }

    public App getAppCache(String appId) {
        // LruCache.get throws on a null key.
        if (null == appId) {
            return null;
        }
        return mAppCache.get(appId);
    }
}
