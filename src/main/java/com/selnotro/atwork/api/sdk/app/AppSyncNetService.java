package com.selnotro.atwork.api.sdk.app;

import android.content.Context;

import com.selnotro.atwork.api.sdk.UrlConstantManager;
import com.google.gson.Gson;
import com.selnotro.atwork.api.sdk.app.requestJson.RecentAppsResp;
import com.selnotro.atwork.api.sdk.app.requestJson.SaveMyAppsReq;
import com.selnotro.atwork.api.sdk.app.requestJson.SaveRecentUsedAppsReq;
import com.selnotro.atwork.api.sdk.app.responseJson.AppCategoryResp;
import com.selnotro.atwork.api.sdk.app.responseJson.AppListResponseJson;
import com.selnotro.atwork.api.sdk.app.responseJson.QueryAppListInAppStoreResponse;
import com.selnotro.atwork.api.sdk.app.responseJson.MyAppsOrRecentAppsResp;
import com.selnotro.atwork.api.sdk.app.responseJson.MyAppsResp;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent;
import com.selnotro.atwork.api.sdk.util.NetGsonHelper;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.app.ServiceApp;
import com.velbevan.db.service.repository.AppRepository;
import com.selnotro.atwork.modules.appstore.api.AppStoreUrlConstantManager;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * The app store's blocking calls: run them off the main thread. On a network success the body is
 * parsed into the response type and put into the HttpResult.
 */
public class AppSyncNetService {

    private static final AppSyncNetService sInstance = new AppSyncNetService();

    public static AppSyncNetService getInstance() {
        return sInstance;
    }

    /** url: the categories URL of AppStoreUrlConstantManager, already filled. */
    public HttpResult fetchAppStoreCategoriesRemote(String url) {
        HttpResult result = HttpURLConnectionComponent.getInstance().getHttp(url);
        if (result.isNetSuccess()) {
            result.result(NetGsonHelper.fromNetJson(result.result, AppCategoryResp.class));
        }
        return result;
    }

    /** url: the apps URL of AppStoreUrlConstantManager, already filled. */
    public HttpResult fetchAppStoreListRemote(String url) {
        HttpResult result = HttpURLConnectionComponent.getInstance().getHttp(url);
        if (result.isNetSuccess()) {
            result.result(NetGsonHelper.fromNetJson(result.result, AppListResponseJson.class));
        }
        return result;
    }

    /** The newest apps of the current organisation's app store; on success a QueryAppListInAppStoreResponse. */
    public HttpResult fetchNewApps(Context context) {
        String url = String.format(UrlConstantManager.getInstance().newApps(), PersonalShareInfo.getInstance().getCurrentOrg(context),
                LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        HttpResult result = HttpURLConnectionComponent.getInstance().getHttp(url);
        if (result.isNetSuccess()) {
            result.result(NetGsonHelper.fromNetJson(result.result, QueryAppListInAppStoreResponse.class));
        }
        return result;
    }

    /** Tells the server what the user searched the app store for, in the current organisation. */
    public HttpResult appSearchLog(Context context, String keyword) {
        String url = String.format(UrlConstantManager.getInstance().appSearchLog(), LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        JSONObject body = new JSONObject();
        try {
            body.put("keyword", keyword);
            body.put("org_id", PersonalShareInfo.getInstance().getCurrentOrg(context));
        } catch (JSONException e) {
            // not reached: the values are strings
        }
        HttpResult result = HttpURLConnectionComponent.getInstance().postHttp(url, body.toString());
        if (result.isNetSuccess()) {
            result.result(NetGsonHelper.fromNetJson(result.result, BasicResponseJSON.class));
        }
        return result;
    }

    /** The user's "my apps" (myApps) or recently used apps in the current organisation. */
    public HttpResult fetchMyAppsSync(Context context, boolean myApps) {
        String url = String.format(UrlConstantManager.getInstance().myApps(), PersonalShareInfo.getInstance().getCurrentOrg(context),
                myApps ? "customize" : "recently", LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        HttpResult result = HttpURLConnectionComponent.getInstance().getHttp(url);
        if (result.isNetSuccess()) {
            result.result(NetGsonHelper.fromNetJson(result.result, MyAppsOrRecentAppsResp.class));
        }
        return result;
    }

    /** Replaces the user's recently used apps of the current organisation on the server. */
    public HttpResult saveRecentlyUsedAppsSync(Context context, List<RecentAppsResp> recentApps) {
        String url = String.format(UrlConstantManager.getInstance().saveMyApps(), LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        SaveRecentUsedAppsReq request = new SaveRecentUsedAppsReq("recently", PersonalShareInfo.getInstance().getCurrentOrg(context), new ArrayList<>(recentApps));
        HttpResult result = HttpURLConnectionComponent.getInstance().postHttp(url, new Gson().toJson(request));
        if (result.isNetSuccess()) {
            result.result(NetGsonHelper.fromNetJson(result.result, BasicResponseJSON.class));
        }
        return result;
    }

    /** Replaces the user's "my apps" of the current organisation on the server, in the given order. */
    public HttpResult saveMyAppsSync(Context context, List<MyAppsResp> myApps) {
        String url = String.format(UrlConstantManager.getInstance().saveMyApps(), LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        SaveMyAppsReq request = new SaveMyAppsReq("customize", PersonalShareInfo.getInstance().getCurrentOrg(context), new ArrayList<>(myApps));
        HttpResult result = HttpURLConnectionComponent.getInstance().postHttp(url, new Gson().toJson(request));
        if (result.isNetSuccess()) {
            result.result(NetGsonHelper.fromNetJson(result.result, BasicResponseJSON.class));
        }
        return result;
    }

    /** The menu of the service app, or null when the server gave none. */
    public List<ServiceApp.ServiceMenu> queryServiceAppMenu(Context context, String appId) {
        String url = String.format(AppStoreUrlConstantManager.Companion.getInstance().queryServiceAppMenu(), appId,
                LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        HttpResult result = HttpURLConnectionComponent.getInstance().getHttp(url);
        if (!result.isNetSuccess()) {
            return null;
        }
        JsonObject body = JsonParser.parseString(result.result).getAsJsonObject();
        if (!body.has("status") || 0 != body.get("status").getAsInt() || !body.has("result") || !body.get("result").isJsonArray()) {
            return null;
        }
        return new Gson().fromJson(body.get("result"), new TypeToken<List<ServiceApp.ServiceMenu>>() {}.getType());
    }
    /** url: searchAppRemoteUrl of UrlConstantManager, already filled; on success an AppListResponseJson (the matching apps as a store page). */
    public HttpResult searchAppRemote(String url) {
        return fetchAppStoreListRemote(url);
    }

    /**
     * The current organisation's apps with a service menu entry (at any depth) whose name holds
     * searchValue, from the menus kept on the device. Blocks: call it off the main thread.
     */
    public List<App> searchAppMenuSync(Context context, String searchValue) {
        List<App> found = new ArrayList<>();
        for (App app : AppRepository.getInstance().queryAccessApps(PersonalShareInfo.getInstance().getCurrentOrg(context))) {
            String menuJson = AppRepository.getInstance().queryMenuJson(app.getId());
            if (null != menuJson && !menuJson.isEmpty() && menuHolds(new Gson().fromJson(menuJson, new TypeToken<List<ServiceApp.ServiceMenu>>() {}.getType()), searchValue)) {
                found.add(app);
            }
        }
        return found;
    }

    private static boolean menuHolds(List<ServiceApp.ServiceMenu> menus, String searchValue) {
        for (ServiceApp.ServiceMenu menu : null == menus ? new ArrayList<ServiceApp.ServiceMenu>() : menus) {
            if ((null != menu.name && menu.name.contains(searchValue)) || menuHolds(menu.subMenus, searchValue)) {
                return true;
            }
        }
        return false;
    }
}
