/*
 * Represents one openable entry of an app, read from the server by Gson and shown through the
 * ShowListItem contract. The server sends bundles inside an app without the app's ids. After
 * App.batchTransferKindAccessType has set each bundle's type, wrapAppBundleData copies the ids,
 * the install state and a fallback icon into each one. The type string decides how the entry
 * opens: light app, service app or native. Localised name, intro and category texts are chosen by
 * device locale, with the default text as fallback. Parcelling writes Gson JSON followed by a
 * separate route url string.
 */
package com.selnotro.atwork.infrastructure.model.app;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.ShowListItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One entry (bundle) of an app: what is opened (a web page for light apps, a chat for service
 * apps, a native screen), with its own name, icon and install state.
 */
public class AppBundles implements ShowListItem, Serializable {

    /**
     * Values of mBundleType; the is...Bundle checks compare against them case-insensitively.
     */
    public static final String TYPE_LIGHT_APP = "LIGHT_APP";
    public static final String TYPE_SERVICE_APP = "SERVICE_APP";
    public static final String TYPE_NATIVE_APP = "NATIVE_APP";

    @Expose
    @SerializedName("bundle_id")
    public String mBundleId;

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
    public String mBundleName;

    @Expose
    @SerializedName("en_name")
    public String mEnName;

    @Expose
    @SerializedName("tw_name")
    public String mTwName;

    @Expose
    @SerializedName("icon")
    public String mIcon;

    @Expose
    @SerializedName("intro")
    public String mIntro;

    @Expose
    @SerializedName("en_intro")
    public String mEnIntro;

    @Expose
    @SerializedName("tw_intro")
    public String mTwIntro;

    @Expose
    @SerializedName("screenshots")
    public List<String> mScreenshots = new ArrayList<>();

    /**
     * When the entry was released (ms); the app store shows it as the update date.
     */
    @Expose
    @SerializedName("create_time")
    public long createTime;

    /**
     * LIGHT_APP, SERVICE_APP or NATIVE_APP.
     */
    @Expose
    @SerializedName("type")
    public String mBundleType = TYPE_LIGHT_APP;

    @Expose
    @SerializedName("init_url")
    public String mInitUrl;

    @Expose
    @SerializedName("component_mode")
    public String mComponentMode;

    @Expose
    @SerializedName("version")
    public String mBundleVersion;

    /**
     * Starts as an empty map, so a bundle without a params key still has a map.
     */
    @Expose
    @SerializedName("params")
    public Map<String, String> mBundleParams = new HashMap<>();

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
    @SerializedName("install_count")
    public int mInstallCount;

    @Expose
    @SerializedName("installed")
    public boolean mIsAppInstalled;

    /**
     * Set when the entry is installed by hand (a new-version mark, as on the app).
     */
    @Expose
    @SerializedName("new_version_notice")
    public boolean mNewVersionNotice;

    @Expose
    @SerializedName("domain_app")
    public boolean mIsDomainApp;

    @Expose
    @SerializedName("shortcut")
    public boolean mShortcut;

    @Expose
    @SerializedName("hidden")
    public boolean mHidden;

    @Expose
    @SerializedName("tab_id")
    public String mAppTabId;

    /**
     * The in-app route to open instead of the entry url, when given.
     */
    public String mRouteUrl;

    /**
     * Opening the entry asks for the biometric lock first.
     */
    @Expose
    @SerializedName("bio_auth_protect")
    public boolean mNeedBioAuthProtect;

    /**
     * Transient, so the Gson JSON written by writeToParcel leaves it out and a bundle read back
     * starts unselected.
     */
    public transient boolean select;

    /**
     * Copies the app's ids and install state into each of its bundles (bundles come without them).
     */
    public static void wrapAppBundleData(App app) {
        // A null app or a null bundle list is ignored.
        if (null == app || null == app.mBundles) {
            return;
        }
        for (AppBundles bundle : app.mBundles) {
            // These fields are overwritten on every bundle, so any values the bundle JSON carried
            // for them are replaced by the app's.
            bundle.mAppId = app.mAppId;
            bundle.mOrgId = app.mOrgId;
            bundle.mDomainId = app.mDomainId;
            bundle.mIsAppInstalled = app.mIsAppInstalled;
            bundle.mIsDomainApp = app.mIsDomainApp;
            bundle.mInstallCount = app.mInstallCount;
            // Only the icon is kept when present; an empty one takes the app's avatar.
            if (TextUtils.isEmpty(bundle.mIcon)) {
                bundle.mIcon = app.mAvatar;
            }
        }
    }

    public static List<String> toAppBundleIdList(List<? extends AppBundles> bundles) {
        // Keeps the input order and includes null ids as they are; a null list gives an empty
        // list.
        List<String> ids = new ArrayList<>();
        if (null != bundles) {
            for (AppBundles bundle : bundles) {
                ids.add(bundle.mBundleId);
            }
        }
        return ids;
    }

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    /** The domain of the entry's app. */
    public String getAppDomainId() {
        return mDomainId;
    }

    public void setAppDomainId(String appDomainId) {
        mDomainId = appDomainId;
    }

    public boolean isNeedBioAuthProtect() {
        return mNeedBioAuthProtect;
    }

    public boolean isLightAppBundle() {
        // Case-insensitive, so "light_app" also matches; a null type matches none of the three
        // checks.
        return TYPE_LIGHT_APP.equalsIgnoreCase(mBundleType);
    }

    public boolean isServiceAppBundle() {
        return TYPE_SERVICE_APP.equalsIgnoreCase(mBundleType);
    }

    public boolean isNativeAppBundle() {
        return TYPE_NATIVE_APP.equalsIgnoreCase(mBundleType);
    }

    @Override
    public String getTitle() {
        return null == mBundleName ? "" : mBundleName;
    }

    @Override
    public String getTitleI18n(Context context) {
        String language = context.getResources().getConfiguration().locale.getLanguage();
        String country = context.getResources().getConfiguration().locale.getCountry();
        if ("en".equals(language) && !TextUtils.isEmpty(mEnName)) {
            return mEnName;
        }
        // Follows the same rule as pickI18n: zh with TW or HK uses the Traditional Chinese name
        // when it is non-empty.
        if ("zh".equals(language) && ("TW".equals(country) || "HK".equals(country)) && !TextUtils.isEmpty(mTwName)) {
            return mTwName;
        }
        return getTitle();
    }

    public String getIntroI18n(Context context) {
        return pickI18n(context, mIntro, mEnIntro, mTwIntro);
    }

    public String getCategoryNameI18n(Context context) {
        return pickI18n(context, mCategoryName, mCategoryEnName, mCategoryTwName);
    }

    /**
     * Example: locale en-US with an empty enName falls through both checks and returns name; zh-HK
     * with twName set returns twName; a null default becomes "".
     */
    private static String pickI18n(Context context, String name, String enName, String twName) {
        String language = context.getResources().getConfiguration().locale.getLanguage();
        String country = context.getResources().getConfiguration().locale.getCountry();
        if ("en".equals(language) && !TextUtils.isEmpty(enName)) {
            return enName;
        }
        if ("zh".equals(language) && ("TW".equals(country) || "HK".equals(country)) && !TextUtils.isEmpty(twName)) {
            return twName;
        }
        return null == name ? "" : name;
    }

    @Override
    public String getTitlePinyin() {
        return getTitle();
    }

    @Override
    public String getParticipantTitle() {
        return getTitle();
    }

    @Override
    public String getAvatar() {
        // The icon, which wrapAppBundleData fills from the app's avatar when it is empty.
        return mIcon;
    }

    @Override
    public String getInfo() {
        return mIntro;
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
        // The row id is the bundle id, while getBizId returns the app id, so all bundles of one
        // app share a business id.
        return mBundleId;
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
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole object as JSON with a default Gson, which includes fields without
        // @Expose and skips transient ones. mRouteUrl follows as a second string, and CREATOR
        // reads the two strings in this order.
        dest.writeString(new Gson().toJson(this));
        dest.writeString(mRouteUrl);
    }

    public static final Creator<AppBundles> CREATOR = new Creator<AppBundles>() {
        @Override
        public AppBundles createFromParcel(Parcel source) {
            AppBundles bundles = new Gson().fromJson(source.readString(), AppBundles.class);
            // The route url is set from the second string after the JSON is parsed, overriding
            // whatever the JSON held for it.
            bundles.mRouteUrl = source.readString();
            return bundles;
        }

        @Override
        public AppBundles[] newArray(int size) {
            return new AppBundles[size];
        }
    };
}
