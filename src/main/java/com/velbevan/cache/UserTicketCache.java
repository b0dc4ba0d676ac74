/*
 * Keeps user tickets in one shared LRU cache held by a singleton, keyed by string, and lets
 * callers store, read and remove them.
 */
package com.velbevan.cache;

import android.util.LruCache;

public class UserTicketCache extends BaseCache{

    private static final UserTicketCache sInstance = new UserTicketCache();

    private UserTicketCache(){}

    public static UserTicketCache getInstance(){
        return sInstance;
    }

    /**
     * Capacity 64 counts characters, because sizeOf returns the ticket length. Two 40-character
     * tickets (80) exceed it, so the least recently used one is evicted.
     */
    private final LruCache<String, String> mTicketCache = new LruCache<String, String>(64){
        @Override
        protected int sizeOf(String key, String value) {
            return value.length();
        }
    };

    public void setTicketCache(String key, final String ticket) {
        mTicketCache.put(key, ticket);
    }

    public String getTicketCache(final String key) {

        // LruCache.get rejects a null key, so null is answered here with null.
        if (key == null) {
            return null;
        }

        return mTicketCache.get(key);
    }

    public void removeUserCache(final String key) {

        if (key != null) {
            mTicketCache.remove(key);
        }
    }
}
