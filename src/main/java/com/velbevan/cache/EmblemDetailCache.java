/*
 * Holds emblem details by id in a process-wide LruCache, and getEmblemDetail returns null on a
 * miss.
 */
package com.velbevan.cache;

import androidx.collection.LruCache;

import com.w6s.model.emblem.EmblemDetail;

public class EmblemDetailCache extends BaseCache{
    private static final EmblemDetailCache sInstance = new EmblemDetailCache();

    private LruCache<String, EmblemDetail> mEmblemDetailCache;

    public EmblemDetailCache() {
        // sizeOf keeps its default, so the limit counts entries and equals a tenth of the
        // mMaxMemory value from BaseCache.
        mEmblemDetailCache = new LruCache<>(mMaxMemory / 10);
    }

    public static EmblemDetailCache getInstance() {
        return sInstance;
    }

    public EmblemDetail getEmblemDetail(String id) {
        return mEmblemDetailCache.get(id);
    }
}
