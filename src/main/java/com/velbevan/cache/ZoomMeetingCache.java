/*
 * Caches meeting info per user id in an LRU cache held by a singleton, which callers read through
 * getMeetingCache.
 */
package com.velbevan.cache;

import android.util.LruCache;

import androidx.annotation.Nullable;

import com.selnotro.zoom.api.model.response.ResponseMeetingInfo;

public class ZoomMeetingCache extends BaseCache{

    private static ZoomMeetingCache sInstance = new ZoomMeetingCache();

    private ZoomMeetingCache(){}

    public static ZoomMeetingCache getInstance(){
        return sInstance;
    }

    /**
     * With no sizeOf override each entry counts as 1, so a tenth of mMaxMemory is the maximum
     * number of entries.
     */
    private LruCache<String, ResponseMeetingInfo> mMeetingCache = new LruCache<String, ResponseMeetingInfo>(mMaxMemory/10);


    /**
     * Returns null when no entry is cached for the id.
     */
    @Nullable
    public ResponseMeetingInfo getMeetingCache(String userId) {

        return mMeetingCache.get(userId);
    }
}
