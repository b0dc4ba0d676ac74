/*
 * Base for the organisation's app-store apps, read from the server by Gson and shown through the
 * ShowListItem contract; an app's entries live in mBundles, and the first is the main one. After
 * loading, batchTransferKindAccessType sets each bundle's type from the concrete App subclass.
 * AppBundles.wrapAppBundleData then copies the app's ids and install state into every bundle, so a
 * bundle can be used without its app. Localised texts pick the English or Traditional Chinese
 * variant by device locale and otherwise fall back to the default text. Parcelling uses Java
 * serialization of the whole object.
 */
package com.selnotro.atwork.infrastructure.model.app;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.ShowListItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An app of the organisation's app store: a light app (web pages), a service app (a chat
 * account) or a native feature. It offers one or more entries (bundles); the first is the main
 * one.
 */
public abstract class App implements ShowListItem, Serializable {

    @Expose
    @SerializedName("app_id")
    public String mAppId;

    @Expose
    @SerializedName("org_id")
    public String mOrgId;

    @Expose
    @SerializedName("domain_id")
    public String mDomainId;

    @Expose
    @SerializedName("name")
    public String mAppName;

    @Expose
    @SerializedName("en_name")
    public String mAppEnName;

    @Expose
    @SerializedName("tw_name")
    public String mAppTwName;

    @Expose
    @SerializedName("pinyin")
    public String mAppPinYin;

    @Expose
    @SerializedName("initial")
    public String mAppInitial;

    @Expose
    @SerializedName("avatar")
    public String mAvatar;

    @Expose
    @SerializedName("intro")
    public String mAppIntro;

    @Expose
    @SerializedName("en_intro")
    public String mAppEnIntro;

    @Expose
    @SerializedName("tw_intro")
    public String mAppTwIntro;

    @Expose
    @SerializedName("description")
    public String mIntro;

    @Expose
    @SerializedName("category_id")
    public String mCategoryId;

    @Expose
    @SerializedName("category_name")
    public String mCategoryName;

    @Expose
    @SerializedName("category_en_name")
    public String mCategoryEnName;

    @Expose
    @SerializedName("category_tw_name")
    public String mCategoryTwName;

    @Expose
    @SerializedName("screenshots")
    public List<String> mScreenshots = new ArrayList<>();

    @Expose
    @SerializedName("install_count")
    public int mInstallCount;

    @Expose
    @SerializedName("installed")
    public boolean mIsAppInstalled;

    /**
     * Installed on this device (for apps that install something locally).
     */
    @Expose
    public boolean mInstalled;

    @Expose
    @SerializedName("domain_app")
    public boolean mIsDomainApp;

    @Expose
    @SerializedName("robot")
    public boolean mIsRobot;

    @Expose
    @SerializedName("shortcut")
    public boolean mShortcut;

    @Expose
    @SerializedName("hidden")
    public boolean mHidden;

    @Expose
    @SerializedName("hide_mode")
    public int mHideMode;

    @Expose
    @SerializedName("new_version_notice")
    public boolean mNewVersionNotice;

    /**
     * 1: a component inside another app, not listed on its own.
     */
    @Expose
    @SerializedName("component_mode")
    public int mComponentMode;

    /**
     * The user who owns the app (a bot's creator).
     */
    @Expose
    @SerializedName("owner_id")
    public String mOwnerId;

    /**
     * Starts empty when the JSON has no bundles key; getMainBundle and getBundle still guard
     * against null.
     */
    @Expose
    @SerializedName("bundles")
    public ArrayList<AppBundles> mBundles = new ArrayList<>();

    /**
     * Transient, so neither Gson nor the Java serialization in writeToParcel carries the
     * selection.
     */
    public transient boolean select;

    public String getAppId() {
        return mAppId;
    }

    /**
     * The first entry, or null.
     */
    public AppBundles getMainBundle() {
        // A null or empty bundle list yields null, so callers must check the result before opening
        // the main entry.
        if (null == mBundles || mBundles.isEmpty()) {
            return null;
        }
        return mBundles.get(0);
    }

    public AppBundles getBundle(String bundleId) {
        // A null id matches nothing; otherwise the first bundle whose id equals it exactly is
        // returned.
        if (null != mBundles && null != bundleId) {
            for (AppBundles bundle : mBundles) {
                if (bundleId.equals(bundle.mBundleId)) {
                    return bundle;
                }
            }
        }
        return null;
    }

    public String getOwnerId() {
        return mOwnerId;
    }

    /**
     * The entries of apps read from the server take their app's kind as their type (a service
     * app's entries open its chat) and their app's ids.
     */
    public static void batchTransferKindAccessType(List<? extends App> apps) {
        // Bundle types are set before wrapAppBundleData runs for the same app, and that call then
        // copies the app's ids into every bundle.
        for (App app : apps) {
            for (AppBundles bundle : app.mBundles) {
                if (app instanceof ServiceApp) {
                    bundle.mBundleType = AppBundles.TYPE_SERVICE_APP;
                } else if (app instanceof LightApp) {
                    bundle.mBundleType = AppBundles.TYPE_LIGHT_APP;
                }
            }
            AppBundles.wrapAppBundleData(app);
        }
    }

    public String getAppIntroI18n(Context context) {
        String language = context.getResources().getConfiguration().locale.getLanguage();
        String country = context.getResources().getConfiguration().locale.getCountry();
        // An English locale takes the English intro only when it is non-empty, and zh with country
        // TW or HK takes the Traditional Chinese one. Anything else, for example zh-CN, falls back
        // to mAppIntro, or "" when that is null.
        if ("en".equals(language) && !TextUtils.isEmpty(mAppEnIntro)) {
            return mAppEnIntro;
        }
        if ("zh".equals(language) && ("TW".equals(country) || "HK".equals(country)) && !TextUtils.isEmpty(mAppTwIntro)) {
            return mAppTwIntro;
        }
        return null == mAppIntro ? "" : mAppIntro;
    }

    public boolean isShortCut() {
        return mShortcut;
    }

    @Override
    public String getTitle() {
        return null == mAppName ? "" : mAppName;
    }

    @Override
    public String getTitleI18n(Context context) {
        String language = context.getResources().getConfiguration().locale.getLanguage();
        String country = context.getResources().getConfiguration().locale.getCountry();
        if ("en".equals(language) && !TextUtils.isEmpty(mAppEnName)) {
            return mAppEnName;
        }
        if ("zh".equals(language) && ("TW".equals(country) || "HK".equals(country)) && !TextUtils.isEmpty(mAppTwName)) {
            return mAppTwName;
        }
        // Falls back to mAppName, or "" when that is null, when no localised name applies.
        return getTitle();
    }

    @Override
    public String getTitlePinyin() {
        // An empty pinyin falls back to the display name, so sorting still has a key.
        return TextUtils.isEmpty(mAppPinYin) ? getTitle() : mAppPinYin;
    }

    @Override
    public String getParticipantTitle() {
        return getTitle();
    }

    @Override
    public String getAvatar() {
        return mAvatar;
    }

    @Override
    public String getInfo() {
        // Returns the raw intro, possibly null, unlike getAppIntroI18n.
        return mAppIntro;
    }

    @Override
    public String getPhone() {
        return "";
    }

    @Override
    public String getStatus() {
        return null;
    }

    @Override
    public String getId() {
        // The id and the business id are both the app id.
        return mAppId;
    }

    @Override
    public String getDomainId() {
        return mDomainId;
    }

    @Override
    public String getBizId() {
        return mAppId;
    }

    @Override
    public boolean isSelect() {
        return select;
    }

    @Override
    public void select(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Serializes the whole object; reading it back relies on readSerializable restoring the
        // concrete subclass.
        dest.writeSerializable(this);
    }
}
