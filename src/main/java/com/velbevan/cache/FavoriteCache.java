/*
 * Keeps favorites in a process-wide LruCache keyed by favorite id, with list-taking setters and
 * removers that loop over the single-item versions.
 */
package com.velbevan.cache;

import android.util.LruCache;

import com.w6s.model.favorite.Favorite;

import java.util.List;

public class FavoriteCache extends BaseCache{
    private LruCache<String, Favorite> mFavoriteCache;

    private static FavoriteCache sInstance = new FavoriteCache();

    private FavoriteCache() {
        // The entry limit is a tenth of BaseCache's mMaxMemory, counted per entry because sizeOf
        // keeps its default.
        mFavoriteCache = new LruCache(mMaxMemory / 10);
    }



    public static FavoriteCache getInstance() {
        return sInstance;
    }

    /**
     * Returns null on a miss, and the key must match what getFavoriteId() returned when the
     * favorite was stored.
     */
    public Favorite getFavoriteCache(String messageId) {
        Favorite favorite = mFavoriteCache.get(messageId);
        return favorite;
    }


    public void removeFavoritesCache(List<String> messageIdList) {

        // A null list throws NullPointerException, and remove ignores ids that are not present.
        for (String messageId : messageIdList) {
            removeFavoriteCache(messageId);
        }

    }

    public void removeFavoriteCache(String messageId) {
        mFavoriteCache.remove(messageId);
    }

    public  void setFavoritesCache(List<Favorite> favoriteList) {

        for (Favorite favorite: favoriteList) {
            setFavoriteCache(favorite);
        }
    }

    public void setFavoriteCache(Favorite favorite) {
        setFavoriteCache(favorite, "id");
    }

    public void setFavoriteCache(Favorite favorite, String mNameMessageId) {
        // Null favorites are skipped, so lists holding nulls can be passed to setFavoritesCache.
        if (null == favorite) {
            return;
        }

        mFavoriteCache.put(favorite.getFavoriteId(), favorite);
    }
}
