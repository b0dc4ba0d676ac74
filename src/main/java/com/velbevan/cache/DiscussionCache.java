/*
 * Keeps Discussion objects in memory by their id in one shared LRU cache. Discussions without an
 * id are not stored, and a null id reads as absent or removes nothing.
 */
package com.velbevan.cache;

import android.util.LruCache;

import com.selnotro.atwork.infrastructure.model.discussion.Discussion;

/**
 * 群组的内存缓存, 以 discussionId 为 key
 */
public class DiscussionCache extends BaseCache {

    private static final DiscussionCache sInstance = new DiscussionCache();

    /**
     * Entries are counted one each, not per KB, so this is the maximum number of discussions kept;
     * the least recently used are evicted first.
     */
    private final LruCache<String, Discussion> mDiscussionCache = new LruCache<>(mMaxMemory / 10);

    private DiscussionCache() {
    }

    public static DiscussionCache getInstance() {
        return sInstance;
    }

    public void setDiscussionCache(Discussion discussion) {
        if (null == discussion || null == discussion.mDiscussionId) {
            return;
        }
        mDiscussionCache.put(discussion.mDiscussionId, discussion);
    }

    public Discussion getDiscussionCache(String discussionId) {
        if (null == discussionId) {
            return null;
        }
        return mDiscussionCache.get(discussionId);
    }

    public void removeDiscussionCache(String discussionId) {
        if (null != discussionId) {
            mDiscussionCache.remove(discussionId);
        }
    }
}
