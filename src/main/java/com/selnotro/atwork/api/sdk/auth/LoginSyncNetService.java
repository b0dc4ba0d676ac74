/*
 * Two blocking calls that post a request object serialised by a new Gson, then hand the body,
 * parsed into the reply type, to the HttpResult, but only when the transport succeeds. login needs
 * no session, while auth formats the stored access token of the logged-in user into its URL, so it
 * relies on a token saved by an earlier sign-in.
 */
package com.selnotro.atwork.api.sdk.auth;

import android.content.Context;

import com.google.gson.Gson;
import com.selnotro.atwork.api.sdk.UrlConstantManager;
import com.selnotro.atwork.api.sdk.auth.model.AuthPostJson;
import com.selnotro.atwork.api.sdk.auth.model.AuthResponseJson;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenRequest;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent;
import com.selnotro.atwork.api.sdk.util.NetGsonHelper;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

/**
 * Blocking sign-in calls; run them off the main thread.
 */
public class LoginSyncNetService {

    /** Signs in: posts the request and parses the reply into a LoginTokenResponseJSON. */
    public static HttpResult login(Context context, LoginTokenRequest loginTokenRequest) {
        // The login URL is used as is; unlike auth, no access token is formatted into it, since no
        // session exists yet.
        String url = UrlConstantManager.getInstance().getLoginTokenUrl();
        HttpResult httpResult = HttpURLConnectionComponent.getInstance().postHttp(url, new Gson().toJson(loginTokenRequest));
        // On a network failure nothing is parsed and the HttpResult goes back as it came, so the
        // caller reads the error from it.
        if (httpResult.isNetSuccess()) {
            httpResult.result(NetGsonHelper.fromNetJson(httpResult.result, LoginTokenResponseJSON.class));
        }
        return httpResult;
    }

    /** Checks the login user's password again; the reply is parsed into an AuthResponseJson. */
    public static HttpResult auth(Context context, AuthPostJson authPostJson) {
        // The current access token fills the auth URL template, tying the password check to the
        // session of the logged-in user.
        String url = String.format(UrlConstantManager.getInstance().getAuthUrl(), LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        HttpResult httpResult = HttpURLConnectionComponent.getInstance().postHttp(url, new Gson().toJson(authPostJson));
        if (httpResult.isNetSuccess()) {
            httpResult.result(NetGsonHelper.fromNetJson(httpResult.result, AuthResponseJson.class));
        }
        return httpResult;
    }
}
