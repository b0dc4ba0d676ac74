/*
 * Records click events as rows of type, target id and click time. For news summary clicks the type
 * is a fixed string and the target is the app id. Deleting news summary clicks builds an IN clause
 * with one placeholder per app id, next to the type filter, so clicks of other types with the same
 * target stay.
 */
package com.velbevan.db.service.repository;

import android.content.ContentValues;

import com.velbevan.db.service.dbHelper.ClickStatisticsDBHelper;
import com.velbevan.db.service.w6s.W6sBaseRepository;

import java.util.Collections;
import java.util.List;

/** The user's clicks ({@link ClickStatisticsDBHelper}); a click on a news summary item counts for its app. */
public class ClickStatisticsRepository extends W6sBaseRepository {

    public static final String TYPE_NEWS_SUMMARY = "news_summary";

    private static final ClickStatisticsRepository sInstance = new ClickStatisticsRepository();

    public static ClickStatisticsRepository getInstance() {
        return sInstance;
    }

    public boolean insertNewsSummaryClickEvent(String appId, long clickTime) {
        ContentValues values = new ContentValues();
        values.put(ClickStatisticsDBHelper.TYPE, TYPE_NEWS_SUMMARY);
        values.put(ClickStatisticsDBHelper.TARGET_ID, appId);
        values.put(ClickStatisticsDBHelper.CLICK_TIME, clickTime);
        // A plain insert, so every call adds a new row, even for the same app and time. It returns
        // false only when the insert fails (-1).
        return -1 != getWritableDatabase().insert(ClickStatisticsDBHelper.TABLE_NAME, null, values);
    }

    /** Drops the news summary clicks of these apps (other kinds of clicks stay). */
    public void deleteNewsSummaryClickEventByAppIds(List<String> appIds) {
        // An empty list returns without touching the database.
        if (appIds.isEmpty()) {
            return;
        }
        // Example: apps ["a","b"] give the args ["news_summary","a","b"] and the clause "TYPE = ?
        // and TARGET_ID in (?,?)". There is one placeholder per app id, plus one for the type.
        String[] args = new String[appIds.size() + 1];
        args[0] = TYPE_NEWS_SUMMARY;
        for (int i = 0; i < appIds.size(); i++) {
            args[i + 1] = appIds.get(i);
        }
        getWritableDatabase().delete(ClickStatisticsDBHelper.TABLE_NAME, ClickStatisticsDBHelper.TYPE + " = ? and "
                + ClickStatisticsDBHelper.TARGET_ID + " in (" + String.join(",", Collections.nCopies(appIds.size(), "?")) + ")", args);
    }
}
