/*
 * Sends favorite requests for the logged-in user as blocking HTTP calls and returns the raw
 * HttpResult. Each method reads the current user id and access token from LoginUserInfo and fills
 * a URL template from UrlConstantManager with them and its own arguments. It then issues a GET or
 * POST through HttpURLConnectionComponent and returns the result directly.
 * FavoritesAsyncNetService calls these methods from its background tasks, so they run off the main
 * thread there.
 */
package com.selnotro.atwork.api.sdk.favorite;

import android.content.Context;

import com.selnotro.atwork.api.sdk.UrlConstantManager;
import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteSyncNetService {

    /**
     * The class holds no per-call state, so one eagerly built instance is shared.
     */
    private static final FavoriteSyncNetService sInstance = new FavoriteSyncNetService();

    public static FavoriteSyncNetService getInstance() {
        return sInstance;
    }

    /**
     * Issues a GET for the user's favorite usage, with the user id first and the session token
     * second in the template.
     */
    public HttpResult getFavoriteUsage(Context context) {
        String session = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String userId = LoginUserInfo.getInstance().getLoginUserId(context);

        String url = String.format(UrlConstantManager.getInstance().getFavoriteUsage(), userId, session);

        return HttpURLConnectionComponent.getInstance().getHttp(url);
    }

    /**
     * The format arguments must stay in the order userId, startPosition, length, lastFetchTime,
     * session to match the template's placeholders. startPosition and length page through the
     * records, and lastFetchTime is passed through unchanged.
     */
    public HttpResult getFavoritesRemote(Context context, int startPosition, int length, long lastFetchTime) {
        String session = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String userId = LoginUserInfo.getInstance().getLoginUserId(context);

        String url = String.format(UrlConstantManager.getInstance().getFavoritesUrl(), userId, startPosition, length, lastFetchTime, session);

        return HttpURLConnectionComponent.getInstance().getHttp(url);
    }

    /**
     * Posts the caller's JSON body exactly as given, without building or checking it here.
     */
    public HttpResult postFavoritesRemote(Context context, String postJsonBody) {
        String session = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String userId = LoginUserInfo.getInstance().getLoginUserId(context);

        String url = String.format(UrlConstantManager.getInstance().postFavoritesUrl(), userId, session);

        return HttpURLConnectionComponent.getInstance().postHttp(url, postJsonBody);
    }

    /**
     * The favorite id sits between the user id and the session in the URL. The update is sent with
     * postHttp, not a separate HTTP verb.
     */
    public HttpResult modifyFavoriteRemote(Context context, String favoriteId, String body) {
        String session = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String userId = LoginUserInfo.getInstance().getLoginUserId(context);

        String url = String.format(UrlConstantManager.getInstance().modifyFavoritesUrl(), userId, favoriteId, session);

        return HttpURLConnectionComponent.getInstance().postHttp(url, body);
    }

    /**
     * Builds the body from the id list, so ids ["a","b"] become {"favorites_ids":["a","b"]}. If
     * the put throws, the error is only printed and the request is still sent with whatever the
     * object holds.
     */
    public HttpResult deleteFavoriteRemote(Context context, List<String> idList) {
        String session = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String userId = LoginUserInfo.getInstance().getLoginUserId(context);

        String url = String.format(UrlConstantManager.getInstance().deleteFavoritesUrl(), userId, session);

        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("favorites_ids", new JSONArray(idList));
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpURLConnectionComponent.getInstance().postHttp(url, jsonObject.toString());
    }

}
