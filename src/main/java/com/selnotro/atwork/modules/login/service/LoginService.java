/*
 * Sends the login and registration requests as JSON posts on the shared AsyncTask pool and hands
 * the parsed replies back on the main thread. A token request runs on a worker thread: it posts
 * the request, parses the reply, and, when the session is to be kept, replaces the stored session
 * and fetches the user's profile. Back on the main thread, the listener first gets the raw result.
 * The registered login chain then runs, and its completion callback reports loginSuccess. All
 * other requests go through the post helper, and the organisation calls put the stored access
 * token into their URL.
 */
package com.selnotro.atwork.modules.login.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.velbevan.threadGear.AsyncTaskThreadPool;
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener;
import com.selnotro.atwork.api.sdk.BaseCallBackResultListener;
import com.selnotro.atwork.api.sdk.BaseNetWorkListener;
import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.UrlConstantManager;
import com.selnotro.atwork.api.sdk.auth.model.AddCompanyRequestJson;
import com.selnotro.atwork.api.sdk.auth.model.CreateCompanyRequestJson;
import com.selnotro.atwork.api.sdk.auth.model.GetCompanyRequestJson;
import com.selnotro.atwork.api.sdk.auth.model.GetCountsRequestJson;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenRequest;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON;
import com.selnotro.atwork.api.sdk.auth.model.LoginWithFaceBioRequest;
import com.selnotro.atwork.api.sdk.auth.model.PhoneSecureCodeRequestJson;
import com.selnotro.atwork.api.sdk.auth.model.PreUserRegistryRequestJson;
import com.selnotro.atwork.api.sdk.auth.model.PreUserRegistryResponseJson;
import com.selnotro.atwork.api.sdk.auth.model.UserRegistryRequestJson;
import com.selnotro.atwork.api.sdk.discussion.responseJson.CompanyListResponseJson;
import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent;
import com.selnotro.atwork.api.sdk.organization.responseModel.CreateOrgResponse;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.api.sdk.users.UserSyncNetService;
import com.selnotro.atwork.api.sdk.users.responseJson.QueryUserResponseJson;
import com.selnotro.atwork.api.sdk.util.NetGsonHelper;
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo;
import com.selnotro.atwork.infrastructure.support.AtworkConfig;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.modules.login.listener.LoginNetListener;
import com.selnotro.atwork.modules.login.spi.LoginFlowOwner;

import java.util.HashMap;
import java.util.function.Consumer;

/**
 * Login requests: a token for account and password (or face id), saved as the session, then the
 * login chain of the registered flow providers.
 */
public class LoginService {

    /**
     * Used to read and write the stored session; the anonymous tasks below keep it and the
     * listener alive until their request ends.
     */
    private final Context mContext;

    public LoginService(Context context) {
        mContext = context;
    }

    /**
     * Asks the server for a token with the account's password. secureCode: the picture code the
     * server asks for after repeated wrong passwords, else null.
     */
    public void login(String username, String password, String secureCode, LoginNetListener listener) {
        // Each call builds a new request, so a secure code from an earlier attempt is never
        // carried over.
        LoginTokenRequest request = new LoginTokenRequest();
        request.grantType = "password";
        request.clientId = username;
        request.clientSecret = password;
        // An empty or null code leaves the field unset on the request.
        if (!StringUtils.isEmpty(secureCode)) {
            request.secureCode = secureCode;
        }

        // A password login always keeps its token (saveToken true), so it replaces any stored
        // session.
        requestToken(request, username, password, true, listener);
    }

    public void loginWithFaceBio(LoginWithFaceBioRequest request, LoginNetListener listener) {
        // A face login has no password, so an empty string is stored as the typed password. The
        // request itself decides whether the token replaces the stored session.
        requestToken(request, request.clientId, "", request.getSaveToken(), listener);
    }

    /**
     * The anonymous AsyncTask holds this service, with its context and listener, until it
     * finishes.
     */
    @SuppressLint("StaticFieldLeak")
    private void requestToken(LoginTokenRequest request, String username, String password, boolean saveToken, LoginNetListener listener) {
        request.domainId = AtworkConfig.DOMAIN_ID;
        request.deviceId = AtworkConfig.getDeviceId();
        request.devicePlatform = "ANDROID";
        // Extra credentials come from the registered login flow providers; a null map leaves the
        // request's field as it was.
        HashMap<String, String> credentials = LoginFlowOwner.INSTANCE.moreAdditionalCredentials();
        if (null != credentials) {
            request.additionalCredentials = credentials;
        }

        new AsyncTask<Void, Void, HttpResult>() {
            @Override
            protected HttpResult doInBackground(Void... voids) {
                HttpResult httpResult = HttpURLConnectionComponent.getInstance().postHttp(UrlConstantManager.getInstance().getLoginTokenUrl(), JsonUtil.toJson(request));
                // Only a reply that arrived is parsed; the parsed LoginTokenResponseJSON is set on
                // the result, where the steps below read it from resultResponse.
                if (httpResult.isNetSuccess()) {
                    httpResult.result(NetGsonHelper.fromNetJson(httpResult.result, LoginTokenResponseJSON.class));
                }

                // With saveToken false nothing stored is touched, and loginSuccess later reads
                // whatever user id LoginUserInfo already holds.
                if (saveToken && httpResult.isRequestSuccess()) {
                    // A new account must not see the last account's data.
                    LoginUserInfo.getInstance().clear(mContext);
                    // The old data is cleared before the new token is saved; clearing afterwards
                    // would wipe the token just written.
                    PersonalShareInfo.getInstance().clear();
                    ((LoginTokenResponseJSON) httpResult.resultResponse).saveToShared(mContext);
                    // This runs on the worker thread, because saveLoginUser makes a blocking
                    // network call.
                    saveLoginUser(username, password);
                }
                return httpResult;
            }

            @Override
            protected void onPostExecute(HttpResult httpResult) {
                // The listener sees the raw result before the outcome is known, on failure as well
                // as on success.
                listener.onLoginGetHttpResult(httpResult);

                // On failure the error handler reports through the listener's networkFail, and the
                // login chain does not start.
                if (!httpResult.isRequestSuccess()) {
                    NetworkHttpResultErrorHandler.handleHttpError(httpResult, listener);
                    return;
                }

                LoginTokenResponseJSON response = (LoginTokenResponseJSON) httpResult.resultResponse;
                // With no login token object, the token counts as valid. With one that needs an
                // initial password, tokenValid is false, which asks the user to set a password
                // first.
                boolean tokenValid = null == response.mLoginToken || !response.mLoginToken.needInitPwd();

                // loginSuccess is called only from the chain's completion callback. The chain also
                // receives the listener.
                LoginServiceKt.startLoginChain(mContext, username, password, listener, () -> {
                    listener.loginSuccess(LoginUserInfo.getInstance().getLoginUserId(mContext), tokenValid);
                    // The callback is a Kotlin function type, so the Java lambda must return Unit.
                    return kotlin.Unit.INSTANCE;
                });
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance());
    }

    /**
     * The token names the account only by its login name: the user's profile (id, domain, name)
     * is fetched with it and kept as the login user's, with what was typed on the login screen.
     */
    private void saveLoginUser(String username, String password) {
        // A blocking profile lookup by login name, made with the token that was just saved.
        HttpResult userResult = UserSyncNetService.getInstance().queryUserInfoFromRemote(mContext, username, "username");
        // The instanceof test also rejects a null response, so a failed lookup or a reply of
        // another type leaves the profile unset.
        if (userResult.isRequestSuccess() && userResult.resultResponse instanceof QueryUserResponseJson) {
            User user = ((QueryUserResponseJson) userResult.resultResponse).mUser;
            if (null != user) {
                // Both the typed username and the server's username are stored, since the two may
                // differ.
                LoginUserInfo.getInstance().setLoginUserBasic(mContext, user.mUserId, user.mDomainId, username, user.mUsername,
                        user.mName, user.mAvatar, user.mSignature, user.mWorkStatus,
                        user.getEmblemId(), user.getEmblemSmallIcon(), user.getEmblemPortrait());
            }
        }
        // The typed account and password are stored even when the profile lookup failed.
        LoginUserInfo.getInstance().setLoginUserInput(mContext, username, password);
    }

    /**
     * Sends a secure code to a phone (or mail box), for registering or signing in with it.
     */
    public void requestPhoneSecureCode(PhoneSecureCodeRequestJson request, BaseCallBackNetWorkListener listener) {
        // The reply carries no data, so success only calls the listener's no-argument onSuccess.
        post(UrlConstantManager.getInstance().secureCodes(), request, BasicResponseJSON.class, listener, httpResult -> listener.onSuccess());
    }

    /**
     * Checks the secure code sent to the phone: gives the pin code to register (or set the
     * password) with, and the user when the phone already has an account.
     */
    public void requestPhoneCodeLogin(PreUserRegistryRequestJson request, BaseNetWorkListener<PreUserRegistryResponseJson> listener) {
        // The reply is parsed as PreUserRegistryResponseJson and passed to the listener already
        // cast.
        post(UrlConstantManager.getInstance().preUserRegistry(), request, PreUserRegistryResponseJson.class, listener,
                httpResult -> listener.onSuccess((PreUserRegistryResponseJson) httpResult.resultResponse));
    }

    /**
     * Registers the phone's user (or sets its password) with the pin code of the secure code check;
     * the reply is the new session's token.
     */
    public void setPassWordByUser(UserRegistryRequestJson request, BaseCallBackResultListener listener) {
        // The reply is parsed as a token response but handed over as it is. Unlike requestToken,
        // nothing is saved here.
        post(UrlConstantManager.getInstance().userRegistry(), request, LoginTokenResponseJSON.class, listener, listener::onSuccess);
    }

    /**
     * Searches organisations by name.
     */
    public void getCompanyList(GetCompanyRequestJson request, BaseCallBackResultListener listener) {
        // The search URL needs the access token, so it goes through withToken first.
        post(withToken(UrlConstantManager.getInstance().searchOrganizations()), request, CompanyListResponseJson.class, listener, listener::onSuccess);
    }

    /**
     * An organisation's counts; the reply's raw body carries them under "result".
     */
    public void getCompanyNumber(GetCountsRequestJson request, BaseCallBackResultListener listener) {
        // Parsed only as BasicResponseJSON; the counts are read by the listener from the reply.
        post(withToken(UrlConstantManager.getInstance().organizationCounts()), request, BasicResponseJSON.class, listener, listener::onSuccess);
    }

    /**
     * Asks to join an organisation.
     */
    public void addCompany(AddCompanyRequestJson request, BaseCallBackNetWorkListener listener) {
        // Joining needs the access token; success carries no data.
        post(withToken(UrlConstantManager.getInstance().applyOrganization()), request, BasicResponseJSON.class, listener, httpResult -> listener.onSuccess());
    }

    /**
     * Creates an organisation owned by the login user.
     */
    public void createCompany(CreateCompanyRequestJson request, BaseNetWorkListener<CreateOrgResponse> listener) {
        // The created organisation arrives as a CreateOrgResponse, cast for the typed listener.
        post(withToken(UrlConstantManager.getInstance().createOrganization()), request, CreateOrgResponse.class, listener,
                httpResult -> listener.onSuccess((CreateOrgResponse) httpResult.resultResponse));
    }

    /**
     * The URL is a format template: String.format fills its placeholder with the stored access
     * token.
     */
    private String withToken(String url) {
        return String.format(url, LoginUserInfo.getInstance().getLoginUserAccessToken(mContext));
    }

    /**
     * A shared request path: a JSON post on the thread pool, with the reply parsed into
     * responseClass. Then either onSuccess or the error handler runs on the main thread, never
     * both.
     */
    @SuppressLint("StaticFieldLeak")
    private void post(String url, Object body, Class<? extends BasicResponseJSON> responseClass, NetWorkFailListener listener,
                      Consumer<HttpResult> onSuccess) {
        new AsyncTask<Void, Void, HttpResult>() {
            @Override
            protected HttpResult doInBackground(Void... voids) {
                // The body is serialised with JsonUtil, the same as the token request.
                HttpResult httpResult = HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(body));
                // A body is parsed only when the network call itself succeeded.
                if (httpResult.isNetSuccess()) {
                    httpResult.result(NetGsonHelper.fromNetJson(httpResult.result, responseClass));
                }
                return httpResult;
            }

            @Override
            protected void onPostExecute(HttpResult httpResult) {
                // onSuccess gets the whole HttpResult, and each caller casts resultResponse to its
                // own reply class.
                if (httpResult.isRequestSuccess()) {
                    onSuccess.accept(httpResult);
                } else {
                    // Failures reach the listener's networkFail through the shared error handler.
                    NetworkHttpResultErrorHandler.handleHttpError(httpResult, listener);
                }
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance());
    }
}
