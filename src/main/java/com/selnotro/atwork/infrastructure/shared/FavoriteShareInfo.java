package com.selnotro.atwork.infrastructure.shared;

import android.content.Context;

/**
 * Per-user favourites state: when favourites were last synced, the space they use, and whether
 * the user may keep favourites beyond the quota (white list).
 */
public class FavoriteShareInfo extends PersonalShareInfo {

    private static final String KEY_FAV_REFRESH_TIME = "KEY_FAV_REFRESH_TIME";
    private static final String KEY_FAV_TOTAL_COST = "KEY_FAV_TOTAL_COST";
    private static final String KEY_FAV_WHITE_LIST = "KEY_FAV_WHITE_LIST";

    private static FavoriteShareInfo sInstance;

    public static FavoriteShareInfo getInstance() {
        synchronized (sLock) {
            if (null == sInstance) {
                sInstance = new FavoriteShareInfo();
            }
            return sInstance;
        }
    }

    public void setFavRefreshTime(Context context, long time) {
        getPersonalSp(context).edit().putLong(KEY_FAV_REFRESH_TIME, time).apply();
    }

    /**
     * When favourites were last synced; 0 before the first sync.
     */
    public long getFavRefreshTime(Context context) {
        return getPersonalSp(context).getLong(KEY_FAV_REFRESH_TIME, 0L);
    }

    public void setFavTotalCost(Context context, int cost) {
        getPersonalSp(context).edit().putInt(KEY_FAV_TOTAL_COST, cost).apply();
    }

    public int getFavTotalCost(Context context) {
        return getPersonalSp(context).getInt(KEY_FAV_TOTAL_COST, 0);
    }

    public void setFavWhiteList(Context context, boolean whiteList) {
        getPersonalSp(context).edit().putBoolean(KEY_FAV_WHITE_LIST, whiteList).apply();
    }

    public boolean getFavWhiteList(Context context) {
        return getPersonalSp(context).getBoolean(KEY_FAV_WHITE_LIST, false);
    }
}
