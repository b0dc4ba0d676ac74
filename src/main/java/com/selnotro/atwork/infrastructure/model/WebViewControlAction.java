package com.selnotro.atwork.infrastructure.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.infrastructure.model.app.AppBundles;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem;

import java.io.Serializable;

/**
 * How to open a web page in the app's web view: the url and title, which title bar buttons show
 * (share, close, back home), and where the page came from (an app entry, a shared article, a
 * locally released widget).
 */
public class WebViewControlAction implements Parcelable, Serializable {

    public String mUrl;

    public String mTitle;

    public boolean mNeedShare = true;

    public boolean mNeedClose = false;

    public boolean mNeedChangeStatusBar = true;

    /**
     * The page needs the user's login state (token) injected.
     */
    public boolean mNeedLoginStatus = true;

    public boolean mBackHome = false;

    public boolean mHideTitle = false;

    /**
     * Where the page was opened from (0 unknown, 3 a route link, 4 a favourite...).
     */
    public int mFrom;

    public ArticleItem mArticleItem;

    public AppBundles mAppBundle;

    /**
     * Local folder of a released widget whose pages this url points into.
     */
    public String mLocalReleaseDataPath;

    public static WebViewControlAction newAction() {
        return new WebViewControlAction();
    }

    public WebViewControlAction setUrl(String url) {
        mUrl = url;
        return this;
    }

    public WebViewControlAction setTitle(String title) {
        mTitle = title;
        return this;
    }

    public WebViewControlAction setNeedShare(boolean needShare) {
        mNeedShare = needShare;
        return this;
    }

    public WebViewControlAction setNeedClose(boolean needClose) {
        mNeedClose = needClose;
        return this;
    }

    public WebViewControlAction setNeedChangeStatusBar(boolean needChangeStatusBar) {
        mNeedChangeStatusBar = needChangeStatusBar;
        return this;
    }

    public WebViewControlAction setNeedLoginStatus(boolean needLoginStatus) {
        mNeedLoginStatus = needLoginStatus;
        return this;
    }

    public WebViewControlAction setBackHome(boolean backHome) {
        mBackHome = backHome;
        return this;
    }

    public WebViewControlAction setHideTitle(boolean hideTitle) {
        mHideTitle = hideTitle;
        return this;
    }

    public WebViewControlAction setFrom(int from) {
        mFrom = from;
        return this;
    }

    public WebViewControlAction setArticleItem(ArticleItem articleItem) {
        mArticleItem = articleItem;
        return this;
    }

    public WebViewControlAction setAppBundle(AppBundles appBundle) {
        mAppBundle = appBundle;
        return this;
    }

    public WebViewControlAction setLocalReleaseDataPath(String localReleaseDataPath) {
        mLocalReleaseDataPath = localReleaseDataPath;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<WebViewControlAction> CREATOR = new Creator<WebViewControlAction>() {
        @Override
        public WebViewControlAction createFromParcel(Parcel source) {
            return (WebViewControlAction) source.readSerializable();
        }

        @Override
        public WebViewControlAction[] newArray(int size) {
            return new WebViewControlAction[size];
        }
    };
}
