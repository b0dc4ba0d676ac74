/*
 * Keeps per-user Bing settings in shared preferences: a list of deleted ids, a denoise flag, and
 * the last end time for each Bing type. Every getter and setter goes through the personal file
 * name from getPersonalSpName(context). Because of that, values written under one account are not
 * seen under another.
 */
package com.selnotro.atwork.infrastructure.shared;

import android.content.Context;

import com.selnotro.atwork.infrastructure.utils.PreferencesUtils;

import java.util.List;

public class BingShareInfo extends PersonalShareInfo{

    private static BingShareInfo sInstance;

    private static final String SP_KEY_DELETE_IDS = "SP_KEY_DELETE_IDS";
    private static final String SP_KEY_LAST_END_TIME = "SP_KEY_LAST_END_TIME";
    private static final String SP_KEY_DENOISE = "SP_KEY_DENOISE";


    /**
     * Lazy singleton, created and read under the inherited sLock, so concurrent first calls build
     * only one instance.
     */
    public static final BingShareInfo getInstance() {
        synchronized (sLock) {
            if (null == sInstance) {
                sInstance = new BingShareInfo();
            }
            return sInstance;
        }
    }

    public void setDeleteIds(final Context context, List<String> deleteIds) {
        PreferencesUtils.putStringList(context,
                getPersonalSpName(context), SP_KEY_DELETE_IDS, deleteIds);
    }

    /**
     * Reads the same key and file that setDeleteIds writes.
     */
    public List<String> getDeletedIds(Context context) {
        return (PreferencesUtils.getStringList(context, getPersonalSpName(context), SP_KEY_DELETE_IDS));
    }

    public void setDenoise(final Context context, Boolean isDenoise) {
        PreferencesUtils.putBoolean(context, getPersonalSpName(context), SP_KEY_DENOISE, isDenoise);
    }

    public boolean getDenoise(final Context context) {
        // Returns false when the flag has never been stored.
        return PreferencesUtils.getBoolean(context, getPersonalSpName(context), SP_KEY_DENOISE, false);
    }

    public void setLastBingTime(final Context context, final int bingType, long endTime) {
        // The key carries the type as a suffix, so each type keeps its own time; bingType 2 stores
        // under "SP_KEY_LAST_END_TIME_2".
        PreferencesUtils.putLong(context, getPersonalSpName(context), SP_KEY_LAST_END_TIME + "_" + bingType, endTime);
    }

    public long getLastBingTime(final Context context, final int bingType) {
        // Returns -1 when no time has been saved for that type.
        return PreferencesUtils.getLong(context, getPersonalSpName(context), SP_KEY_LAST_END_TIME + "_" + bingType, -1);
    }

}
