package com.selnotro.atwork.infrastructure.shared;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.model.skinTheme.SkinThemeRemoteData;

/**
 * Per-user values that differ by organisation (key suffixed with the org code): the org's skin
 * theme, the workbench chosen in workbench admin, and the user's app order.
 */
public class OrgPersonalShareInfo extends PersonalShareInfo {

    private static final String KEY_SKIN_THEME_INFO = "KEY_SKIN_THEME_INFO_";
    private static final String KEY_CURRENT_ADMIN_WORKBENCH = "KEY_CURRENT_ADMIN_WORKBENCH_";
    private static final String KEY_CUSTOM_APP_BUNDLE_ID_SORT = "KEY_CUSTOM_APP_BUNDLE_ID_SORT_";
    private static final String KEY_NEW_APP_BUNDLE_ID_SORT = "KEY_NEW_APP_BUNDLE_ID_SORT_";
    private static final String KEY_CUSTOM_APP_SORT_USER_SET = "KEY_CUSTOM_APP_SORT_USER_SET";

    private static OrgPersonalShareInfo sInstance;

    public static OrgPersonalShareInfo getInstance() {
        synchronized (sLock) {
            if (null == sInstance) {
                sInstance = new OrgPersonalShareInfo();
            }
            return sInstance;
        }
    }

    public void updateSkinThemeInfo(Context context, String orgCode, SkinThemeRemoteData skinThemeRemoteData) {
        getPersonalSp(context).edit().putString(KEY_SKIN_THEME_INFO + orgCode, new Gson().toJson(skinThemeRemoteData)).apply();
    }

    /**
     * The skin theme of the organisation as last fetched, or null.
     */
    public SkinThemeRemoteData getSkinThemeInfo(Context context, String orgCode) {
        String json = getPersonalSp(context).getString(KEY_SKIN_THEME_INFO + orgCode, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, SkinThemeRemoteData.class);
    }

    public void removeSkinThemeInfo(Context context, String orgCode) {
        getPersonalSp(context).edit().remove(KEY_SKIN_THEME_INFO + orgCode).apply();
    }

    public void setCurrentAdminWorkbench(Context context, String orgCode, long workbenchId) {
        getPersonalSp(context).edit().putLong(KEY_CURRENT_ADMIN_WORKBENCH + orgCode, workbenchId).apply();
    }

    /**
     * The workbench chosen in workbench admin for the organisation; -1 when none.
     */
    public long getCurrentAdminWorkbench(Context context, String orgCode) {
        return getPersonalSp(context).getLong(KEY_CURRENT_ADMIN_WORKBENCH + orgCode, -1L);
    }

    /**
     * The user's own order of the organisation's apps (bundle ids joined by ",").
     */
    public void setCustomAppBundleIdSort(Context context, String orgCode, String sort) {
        getPersonalSp(context).edit().putString(KEY_CUSTOM_APP_BUNDLE_ID_SORT + orgCode, sort).apply();
    }

    public String getCustomAppBundleIdSort(Context context, String orgCode) {
        return getPersonalSp(context).getString(KEY_CUSTOM_APP_BUNDLE_ID_SORT + orgCode, "");
    }

    /**
     * The order of the apps as last received, to tell new apps apart.
     */
    public void setNewAppBundleIdSort(Context context, String orgCode, String sort) {
        getPersonalSp(context).edit().putString(KEY_NEW_APP_BUNDLE_ID_SORT + orgCode, sort).apply();
    }

    public String getNewAppBundleIdSort(Context context, String orgCode) {
        return getPersonalSp(context).getString(KEY_NEW_APP_BUNDLE_ID_SORT + orgCode, "");
    }

    /**
     * The user has arranged the apps by hand.
     */
    public void putCustomAppSortUserSet(Context context, boolean set) {
        getPersonalSp(context).edit().putBoolean(KEY_CUSTOM_APP_SORT_USER_SET, set).apply();
    }

    public boolean isCustomAppSortUserSet(Context context) {
        return getPersonalSp(context).getBoolean(KEY_CUSTOM_APP_SORT_USER_SET, false);
    }
}
