package com.selnotro.atwork.api.sdk.setting;

import android.content.Context;

import com.selnotro.atwork.api.sdk.UrlConstantManager;
import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent;
import com.selnotro.atwork.api.sdk.setting.model.CheckScopesResponse;
import com.selnotro.atwork.api.sdk.util.NetGsonHelper;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

/** The domain's settings that the server may change at any time. Blocking calls. */
public class DynamicPropertiesSyncNetService {

    private static final DynamicPropertiesSyncNetService sInstance = new DynamicPropertiesSyncNetService();

    public static DynamicPropertiesSyncNetService getInstance() {
        return sInstance;
    }

    /** What the login user's domain allows (e.g. making friends); the answer is a CheckScopesResponse. */
    public HttpResult domainCheckScopes(Context context) {
        LoginUserInfo loginUserInfo = LoginUserInfo.getInstance();
        String url = String.format(UrlConstantManager.getInstance().domainCheckScopes(),
                loginUserInfo.getLoginUserDomainId(context), loginUserInfo.getLoginUserAccessToken(context));
        HttpResult httpResult = HttpURLConnectionComponent.getInstance().getHttp(url);
        if (httpResult.isNetSuccess()) {
            httpResult.result(NetGsonHelper.fromNetJson(httpResult.result, CheckScopesResponse.class));
        }
        return httpResult;
    }
}
