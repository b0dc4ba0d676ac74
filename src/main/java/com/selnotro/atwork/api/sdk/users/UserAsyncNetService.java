/*
 * getCustomizationInfo runs an AsyncTask on AsyncTaskThreadPool. Its background step fetches and
 * parses the reply and stores the favourites white-list flag. onPostExecute then reports to the
 * listener on the main thread. Because the flag is stored before the listener hears, a listener
 * can read FavoriteShareInfo at once. The shared instance keeps no state.
 */
package com.selnotro.atwork.api.sdk.users;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener;
import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.UrlConstantManager;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent;
import com.selnotro.atwork.api.sdk.util.NetGsonHelper;
import com.selnotro.atwork.api.sdk.util.NetWorkHttpResultHelper;
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.shared.FavoriteShareInfo;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.velbevan.threadGear.AsyncTaskThreadPool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callbacks of the asynchronous user queries.
 */
public class UserAsyncNetService {

    private static final UserAsyncNetService sInstance = new UserAsyncNetService();

    public static UserAsyncNetService getInstance() {
        return sInstance;
    }

    /**
     * Fetches the login user's customisation and keeps it: whether the user is on the favourites
     * white list (no favourites quota, FavoriteShareInfo). The listener (may be null) hears the
     * outcome on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public void getCustomizationInfo(Context context, BaseCallBackNetWorkListener listener) {
        // executeOnExecutor with the shared pool lets this task run alongside other tasks instead
        // of queuing on AsyncTask's serial default.
        new AsyncTask<Void, Void, HttpResult>() {
            @Override
            protected HttpResult doInBackground(Void... params) {
                String url = String.format(UrlConstantManager.getInstance().customizationInfo(),
                        LoginUserInfo.getInstance().getLoginUserId(context), LoginUserInfo.getInstance().getLoginUserAccessToken(context));
                HttpResult httpResult = HttpURLConnectionComponent.getInstance().getHttp(url);
                if (httpResult.isNetSuccess()) {
                    // The reply is parsed only as the base reply, which is enough for the success
                    // checks that follow.
                    httpResult.result(NetGsonHelper.fromNetJson(httpResult.result, BasicResponseJSON.class));
                }
                if (httpResult.isRequestSuccess()) {
                    try {
                        // The flag is read from the reply text with org.json and defaults to false
                        // when the key is missing.
                        boolean whiteList = new JSONObject(NetWorkHttpResultHelper.getResultText(httpResult.result)).optBoolean("favorite_white_list", false);
                        FavoriteShareInfo.getInstance().setFavWhiteList(context, whiteList);
                    } catch (JSONException e) {
                        // Malformed text drops the parsed reply, and the stored flag keeps its
                        // previous value because setFavWhiteList is never reached.
                        httpResult.result((BasicResponseJSON) null);
                    }
                }
                return httpResult;
            }

            @Override
            protected void onPostExecute(HttpResult httpResult) {
                // With no listener the flag is still stored; only the report is skipped.
                if (null == listener) {
                    return;
                }
                if (httpResult.isRequestSuccess()) {
                    listener.onSuccess();
                    return;
                }
                // Any other outcome goes to NetworkHttpResultErrorHandler together with the
                // listener.
                NetworkHttpResultErrorHandler.handleHttpError(httpResult, listener);
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance());
    }

    /** The queried user. */
    public interface OnQueryUserListener extends NetWorkFailListener {
        void onSuccess(User user);
    }

    /** The fetched user data; the first element is the User. */
    public interface OnUserCallBackListener extends NetWorkFailListener {
        /**
         * Takes varargs, so callers must index returnObjs and cast the User themselves.
         */
        void onFetchUserDataSuccess(Object... returnObjs);
    }
}
