package com.selnotro.atwork.modules.app.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selnotro.atwork.api.sdk.BaseNetWorkListener;
import com.selnotro.atwork.api.sdk.app.responseJson.AppListResponseJson;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent;
import com.selnotro.atwork.api.sdk.net.RequestRemoteInterceptor;
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.app.AppBundles;
import com.selnotro.atwork.infrastructure.model.app.LightApp;
import com.selnotro.atwork.infrastructure.model.app.ServiceApp;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.manager.DataPackageManager;
import com.selnotro.atwork.manager.model.MultiResult;
import com.selnotro.atwork.modules.app.vm.AppAnalyseVM;
import com.selnotro.atwork.modules.appstore.api.AppStoreUrlConstantManager;
import com.velbevan.cache.AppCache;
import com.velbevan.db.service.repository.AppRepository;
import com.w6s.W6sKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The apps the login user can use: looked up in memory, then in the database, then on the server
 * (an app found there is stored).
 */
public class AppManager {

    private static final AppManager sInstance = new AppManager();

    private static final Gson sGson = new Gson();

    public static AppManager getInstance() {
        return sInstance;
    }

    /**
     * The app found, or the failure of the remote query.
     */
    private AppAnalyseVM mAppAnalyseVM;

    /** The recently used entries, kept for the app screens while the app runs. */
    public synchronized AppAnalyseVM getAppAnalyseVM() {
        if (null == mAppAnalyseVM) {
            mAppAnalyseVM = new AppAnalyseVM();
        }
        return mAppAnalyseVM;
    }

    /** The entry was opened: it becomes the most recently used one. */
    public void sendAppBundleAnalyseEvent(AppBundles appBundles) {
        getAppAnalyseVM().onAppAnalyseEvent(W6sKt.getCtxApp(), appBundles);
    }

    /** The stored recent uses changed (synced or apps removed): read them again. */
    public void refreshAppBundleAnalyseEvent() {
        getAppAnalyseVM().reloadAppAnalyse();
    }

    public interface GetAppFromMultiListener extends BaseNetWorkListener<App> {
    }

    /** The app's own answer: the app, a light app or a service app by its main bundle's type. */
    public static class QueryAppResponseJson extends BasicResponseJSON {
        public transient App app;
    }

    public void queryApp(Context context, String appId, String orgCode, GetAppFromMultiListener listener) {
        queryApp(context, appId, orgCode, false, listener);
    }

    @SuppressLint("StaticFieldLeak")
    public void queryApp(Context context, String appId, String orgCode, boolean forcedRemote, GetAppFromMultiListener listener) {
        new AsyncTask<Void, Void, MultiResult<App>>() {
            @Override
            protected MultiResult<App> doInBackground(Void... voids) {
                return queryAppMultiResultSync(context, appId, orgCode, forcedRemote, true);
            }

            @Override
            protected void onPostExecute(MultiResult<App> multiResult) {
                App app = getAppFromMultiResult(multiResult);
                if (null != app) {
                    listener.onSuccess(app);
                    return;
                }
                NetworkHttpResultErrorHandler.handleHttpError(multiResult.getHttpResult(), listener);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The stored app unless forcedRemote, else the server's answer. Unless ignoreIntercept, a remote
     * query of the app still in flight is not sent again (the result then has neither).
     */
    public MultiResult<App> queryAppMultiResultSync(Context context, String appId, String orgCode, boolean forcedRemote, boolean ignoreIntercept) {
        MultiResult<App> multiResult = new MultiResult<>();
        if (StringUtils.isEmpty(appId)) {
            multiResult.setHttpResult(HttpResult.getInstance().exception("no app id"));
            return multiResult;
        }
        if (!forcedRemote) {
            App app = queryAppLocalSync(appId, orgCode);
            if (null != app) {
                multiResult.setLocalResult(app);
                return multiResult;
            }
        }

        String requestId = "queryApp_" + appId;
        if (!ignoreIntercept && !RequestRemoteInterceptor.checkLegal(requestId)) {
            multiResult.setHttpResult(HttpResult.getInstance().exception("request of app " + appId + " is in flight"));
            return multiResult;
        }
        RequestRemoteInterceptor.addInterceptRequestId(requestId);
        HttpResult httpResult = queryAppRemoteSync(context, appId, orgCode);
        RequestRemoteInterceptor.transferInterceptRequestId2ResponseId(requestId);

        multiResult.setHttpResult(httpResult);
        if (httpResult.isRequestSuccess() && httpResult.resultResponse instanceof QueryAppResponseJson) {
            App app = ((QueryAppResponseJson) httpResult.resultResponse).app;
            if (null != app) {
                AppRepository.getInstance().batchInsertOrUpdateApp(Collections.singletonList(app));
                AppCache.getInstance().setAppCache(app);
            }
        }
        return multiResult;
    }

    public App getAppFromMultiResult(MultiResult<App> multiResult) {
        if (null == multiResult) {
            return null;
        }
        if (null != multiResult.getLocalResult()) {
            return multiResult.getLocalResult();
        }
        HttpResult httpResult = multiResult.getHttpResult();
        if (null != httpResult && httpResult.isRequestSuccess() && httpResult.resultResponse instanceof QueryAppResponseJson) {
            return ((QueryAppResponseJson) httpResult.resultResponse).app;
        }
        return null;
    }

    public App queryAppOrNullSync(Context context, String appId, String orgCode) {
        return queryAppOrNullSync(context, appId, orgCode, false, true);
    }

    public App queryAppOrNullSync(Context context, String appId, String orgCode, boolean forcedRemote, boolean ignoreIntercept) {
        return getAppFromMultiResult(queryAppMultiResultSync(context, appId, orgCode, forcedRemote, ignoreIntercept));
    }

    /** The app in memory or in the database, or null. */
    public App queryAppLocalSync(String appId) {
        return queryAppLocalSync(appId, null);
    }

    private App queryAppLocalSync(String appId, String orgCode) {
        App app = AppCache.getInstance().getAppCache(appId);
        if (null != app && (StringUtils.isEmpty(orgCode) || orgCode.equals(app.mOrgId))) {
            return app;
        }
        List<App> apps = AppRepository.getInstance().queryAccessApps(Collections.singletonList(appId));
        for (App stored : apps) {
            if (StringUtils.isEmpty(orgCode) || orgCode.equals(stored.mOrgId)) {
                AppCache.getInstance().setAppCache(stored);
                return stored;
            }
        }
        return null;
    }

    /**
     * The apps of an app store answer (a page or a search) with their install counts and whether the
     * user has them, and all their entries; both empty when the request failed.
     */
    public kotlin.Pair<List<App>, List<AppBundles>> parseRemoteAppBundles(HttpResult httpResult) {
        List<App> apps = new ArrayList<>();
        List<AppBundles> bundles = new ArrayList<>();
        if (httpResult.isRequestSuccess() && httpResult.resultResponse instanceof AppListResponseJson) {
            AppListResponseJson.Result result = ((AppListResponseJson) httpResult.resultResponse).result;
            for (App app : result.mAccessList) {
                for (AppListResponseJson.SubscribedCount count : result.mSubscribedCount) {
                    if (count.appId != null && count.appId.equals(app.mAppId)) {
                        app.mInstallCount = count.count;
                    }
                }
                app.mIsAppInstalled = result.mSubscribedList.contains(app.mAppId);
                AppBundles.wrapAppBundleData(app);
                apps.add(app);
                bundles.addAll(app.mBundles);
            }
        }
        return new kotlin.Pair<>(apps, bundles);
    }

    /** Adds to bundles the entries of apps (e.g. found by their service menus) that it does not hold yet. */
    public void combineAppBundles(List<AppBundles> bundles, List<App> apps) {
        List<String> bundleIds = AppBundles.toAppBundleIdList(bundles);
        for (App app : apps) {
            AppBundles.wrapAppBundleData(app);
            for (AppBundles bundle : app.mBundles) {
                if (!bundleIds.contains(bundle.mBundleId)) {
                    bundleIds.add(bundle.mBundleId);
                    bundles.add(bundle);
                }
            }
        }
    }

    /** The entries of the apps of the current organisation, each with its app's ids. */
    public List<AppBundles> getAppBundleList() {
        List<AppBundles> bundles = new ArrayList<>();
        String orgCode = PersonalShareInfo.getInstance().getCurrentOrg(W6sKt.getCtxApp());
        for (App app : AppRepository.getInstance().queryAccessApps(orgCode)) {
            AppBundles.wrapAppBundleData(app);
            bundles.addAll(app.mBundles);
        }
        return bundles;
    }

    /**
     * A light app entry with an offline package whose package for the entry's current version is
     * not unpacked yet (never loaded, or the version changed since).
     */
    public boolean useOfflinePackageNeedReLoad(AppBundles appBundles) {
        if (StringUtils.isEmpty(appBundles.mBundleParams.get(DataPackageManager.PARAM_OFFLINE_PACKAGE))) {
            return false;
        }
        String[] files = DataPackageManager.getPackageDir(W6sKt.getCtxApp(), appBundles).list();
        return null == files || 0 == files.length;
    }

    /** Drops what is kept in memory of a removed app. */
    public void removeAppDataFast(App app) {
        AppCache.getInstance().removeAppCache(app.mAppId);
        for (AppBundles bundle : app.mBundles) {
            removeAppBundleDataFast(bundle);
        }
    }

    /** Drops what is kept in memory of a removed entry (its app is read again when next asked). */
    public void removeAppBundleDataFast(AppBundles appBundles) {
        AppCache.getInstance().removeAppCache(appBundles.mAppId);
        List<LightAppDownloadManager.DownloadProgress> progresses = LightAppDownloadManager.sRefreshAppIdList;
        for (int i = progresses.size() - 1; i >= 0; i--) {
            if (progresses.get(i).getAppBundleId().equals(appBundles.mBundleId)) {
                progresses.remove(i);
            }
        }
    }

    private HttpResult queryAppRemoteSync(Context context, String appId, String orgCode) {
        String url = String.format(AppStoreUrlConstantManager.Companion.getInstance().queryAppRemote(), appId,
                null == orgCode ? "" : orgCode, LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        HttpResult httpResult = HttpURLConnectionComponent.getInstance().getHttp(url);
        if (httpResult.isNetSuccess()) {
            httpResult.result(parseQueryAppResponse(httpResult.result));
        }
        return httpResult;
    }

    static QueryAppResponseJson parseQueryAppResponse(String json) {
        QueryAppResponseJson response = sGson.fromJson(json, QueryAppResponseJson.class);
        JsonObject body = JsonParser.parseString(json).getAsJsonObject();
        JsonElement result = body.get("result");
        if (null != result && result.isJsonObject()) {
            response.app = parseApp(result.getAsJsonObject());
        }
        return response;
    }

    /** A light app unless its main bundle is a service app's. */
    static App parseApp(JsonObject appJson) {
        boolean service = false;
        JsonElement bundles = appJson.get("bundles");
        if (null != bundles && bundles.isJsonArray() && 0 < bundles.getAsJsonArray().size()) {
            JsonElement type = bundles.getAsJsonArray().get(0).getAsJsonObject().get("type");
            service = null != type && AppBundles.TYPE_SERVICE_APP.equalsIgnoreCase(type.getAsString());
        }
        App app = sGson.fromJson(appJson, service ? ServiceApp.class : LightApp.class);
        AppBundles.wrapAppBundleData(app);
        return app;
    }
}
