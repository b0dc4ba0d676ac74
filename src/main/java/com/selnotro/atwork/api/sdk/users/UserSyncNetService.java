package com.selnotro.atwork.api.sdk.users;

import android.content.Context;

import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.UrlConstantManager;
import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent;
import com.selnotro.atwork.api.sdk.users.responseJson.QueryFriendApplicationsResponse;
import com.selnotro.atwork.api.sdk.users.responseJson.QueryUserResponseJson;
import com.selnotro.atwork.api.sdk.util.NetGsonHelper;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

/**
 * Blocking user queries; run them off the main thread. Each returns the HttpResult with the
 * parsed reply attached when the request reached the server.
 */
public class UserSyncNetService {

    private static final UserSyncNetService sInstance = new UserSyncNetService();

    public static UserSyncNetService getInstance() {
        return sInstance;
    }

    /** Result of a change of conversation (discussion) settings. */
    public interface OnUserConversationsListener extends NetWorkFailListener {
        void onSetConversationsSuccess();
    }

    /** The login user's own profile. */
    public HttpResult queryLoginUserFromRemote(Context context) {
        String url = String.format(UrlConstantManager.getInstance().getUserInfoUrl(),
                LoginUserInfo.getInstance().getLoginUserId(context),
                LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        return getAndParse(url, QueryUserResponseJson.class);
    }

    /** Another user's profile; userIdentity is "id@domainId", type says what id is ("id"...). */
    public HttpResult queryUserInfoFromRemote(Context context, String userIdentity, String type) {
        String url = String.format(UrlConstantManager.getInstance().getQueryUserInfoUrl(),
                userIdentity, type, LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        return getAndParse(url, QueryUserResponseJson.class);
    }

    /** The friend applications sent to the login user. */
    public HttpResult queryFriendApplications(Context context) {
        String url = String.format(UrlConstantManager.getInstance().getQueryFriendApplicationsUrl(),
                LoginUserInfo.getInstance().getLoginUserId(context),
                LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        return getAndParse(url, QueryFriendApplicationsResponse.class);
    }

    private HttpResult getAndParse(String url, Class<? extends com.selnotro.atwork.api.sdk.model.BasicResponseJSON> clazz) {
        HttpResult httpResult = HttpURLConnectionComponent.getInstance().getHttp(url);
        if (httpResult.isNetSuccess()) {
            httpResult.result(NetGsonHelper.fromNetJson(httpResult.result, clazz));
        }
        return httpResult;
    }
}
