/*
 * Serves a web page's requests for the logged-in user's data through Cordova: `execute` matches
 * the action name and answers through the given callback context. User info, user token and user
 * ticket are fetched on Cordova's thread pool, and the two tokens come back through async listener
 * callbacks. Access token, server info and the token-expiry broadcast are handled at once on the
 * calling thread. Successful replies are small holder objects turned into JSON by Gson. Failures
 * are sent as a serialized `PluginError`, except an empty ticket, which gets a plain message.
 */
package com.selnotro.atwork.cordova.plugin;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selnotro.atwork.api.sdk.app.GetUserTicketListener;
import com.selnotro.atwork.api.sdk.app.TicketAsyncNetService;
import com.selnotro.atwork.api.sdk.cordova.CordovaAsyncNetService;
import com.selnotro.atwork.cordova.plugin.model.PluginError;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AtworkConfig;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.manager.UserManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.w6s.W6sKt;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONException;

/**
 * Cordova creates this plugin and calls `execute` with the action name the script side invoked;
 * `cordova` is the inherited interface to the host activity and its thread pool.
 */
public class UserAuthPlugin_Old extends CordovaPlugin {

    @Override
    public boolean execute(final String action, String args, CallbackContext callbackContext) throws JSONException {

        if ("getUserInfo".equals(action)) {
            /*获取用户信息,返回用户的信息的json 封装*/
            cordova.getThreadPool().execute(() -> {
                queryCurrentLoginInfo(callbackContext);
            });
            return true;
        }else if ("getUserToken".equals(action)) {
            /*获取 userToken*/
            cordova.getThreadPool().execute(() -> {

                queryUserToken(callbackContext);
            });
            return true;
        }else if ("getUserTicket".equals(action)) {
            /*获取用户 ticket*/

            cordova.getThreadPool().execute(() -> {
                getUserTicketRequest(callbackContext);
            });
            return true;
        }
        else if ("onAccessTokenOverdue".equals(action)) {
            //使accessToken过期通知
            LocalBroadcastManager.getInstance(W6sKt.getCtxApp()).sendBroadcast(new Intent("TOKEN_EXPIRE"));
            return true;
        }

        if ("getAccessToken".equals(action)) {
            // The access token is read from locally stored login info using the activity as
            // context, so no network call is made.
            AccessTokenJson accessToken = new AccessTokenJson(LoginUserInfo.getInstance().getLoginUserAccessToken(cordova.getActivity()));

            // Only `@Expose` fields are written and nulls are kept, so a missing token yields
            // {"result":"OK","access_token":null} rather than dropping the key.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeNulls().create();
            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, gson.toJson(accessToken));
            callbackContext.sendPluginResult(pluginResult);
            callbackContext.success();
            return true;
        }

        if("getServerInfo".equals(action)) {
            // Unlike the token holders, this reply carries no `result` field, only `api_url`.
            AtworkConfigJson atworkConfigJson = new AtworkConfigJson();
            atworkConfigJson.apiUrl = AtworkConfig.API_URL;

            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeNulls().create();
            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, gson.toJson(atworkConfigJson));
            callbackContext.sendPluginResult(pluginResult);
            callbackContext.success();
            return true;
        }

        // Any action name not matched above falls through to here.
        return false;
    }


    /**
     * 获取用户认证 token
     */
    private void queryUserToken(final CallbackContext callbackContext) {
        // One Gson instance is built up front and captured by both listener callbacks below.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeNulls().create();

        CordovaAsyncNetService.getUserToken(W6sKt.getCtxApp(), new CordovaAsyncNetService.GetUserTokenListener() {
            @Override
            public void getUserTokenSuccess(String jwtToken) {
                // For example, a token "abc" is sent as {"result":"OK","user_token":"abc"}.
                UserTokenJson userToken = new UserTokenJson(jwtToken);

                PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, gson.toJson(userToken));
                callbackContext.sendPluginResult(pluginResult);
                callbackContext.success();

            }

            @Override
            public void networkFail(final int errorCode, final String errorMsg) {
                // The code and message are joined with a colon, so code 401 with message "denied"
                // becomes "401:denied" before `PluginError` wraps it.
                PluginError pluginError = PluginError.createInstance(errorCode + ":" + errorMsg);
                callbackContext.error(gson.toJson(pluginError));
            }
        });
    }

    public class AccessTokenJson {
        @Expose
        private String result = "OK";

        @Expose
        @SerializedName("access_token")
        public String accessToken;

        public AccessTokenJson(String accessToken) {
            this.accessToken = accessToken;
        }
    }

    public class UserTokenJson {
        @Expose
        private String result = "OK";

        @Expose
        @SerializedName("user_token")
        public String userToken;

        public UserTokenJson(String userToken) {
            this.userToken = userToken;
        }
    }

    public class UserTicketJson {
        @Expose
        private String result = "OK";

        @Expose
        @SerializedName("user_ticket")
        public String userTicket;

        public UserTicketJson(String userTicket) {
            this.userTicket = userTicket;
        }
    }

    public class AtworkConfigJson{
        @Expose
        @SerializedName("api_url")
        public String apiUrl;
    }

    private void queryCurrentLoginInfo(CallbackContext callbackContext) {
        // This is a synchronous local lookup keyed by both the login user id and the domain id; it
        // runs on the thread-pool thread started from `execute`.
        User user = UserManager.getInstance().queryUserInSyncByUserId(W6sKt.getCtxApp(),
                LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp()),
                LoginUserInfo.getInstance().getLoginUserDomainId(W6sKt.getCtxApp()));

        // A plain Gson is used here, not the `@Expose`-filtered builder, so `User` fields are
        // written whether or not they carry `@Expose`.
        Gson gson = new Gson();
        try{
            //accountName 取 username 的值
            user.mAccountName = user.mUsername;

            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, gson.toJson(user));
            callbackContext.sendPluginResult(pluginResult);
            callbackContext.success();
        }catch (Exception e){

            LogUtil.e("error!", e.getMessage(), e);
            PluginError pluginError = PluginError.createInstance(e.getLocalizedMessage());
            callbackContext.error(gson.toJson(pluginError));
        }
    }

    private void getUserTicketRequest(CallbackContext callbackContext) {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeNulls().create();
        TicketAsyncNetService.getUserTicket(W6sKt.getCtxApp(), new GetUserTicketListener() {
            @Override
            public void getUserTicketSuccess(@NonNull String userTicket) {
                try {
                    // An empty ticket is treated as a failure and answered with a plain string,
                    // not a JSON `PluginError`.
                    if (!StringUtils.isEmpty(userTicket)){
                        UserTicketJson userTicketJson = new UserTicketJson(userTicket);

                        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, gson.toJson(userTicketJson));
                        callbackContext.sendPluginResult(pluginResult);
                        callbackContext.success();
                    }else{
                        callbackContext.error("获取失败");
                    }
                } catch (Exception e) {
                    // An exception thrown while building the reply is only printed; no result
                    // reaches `callbackContext` in that case.
                    e.printStackTrace();
                }
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                //错误情况
                PluginError pluginError = PluginError.createInstance(errorCode + ":" + errorMsg);
                // Uses the same "code:message" format as the user-token failure path.
                callbackContext.error(gson.toJson(pluginError));
            }
        });
    }
}
