/*
 * Posts a batch of behaviour logs to a URL that carries the access token of the logged-in user, so
 * it relies on a token saved by an earlier sign-in. Only when the transport succeeds is the reply
 * parsed and handed to the HttpResult; on failure the HttpResult comes back as it is.
 */
package com.selnotro.atwork.api.sdk.behaviorLog;

import android.content.Context;

import com.selnotro.atwork.api.sdk.UrlConstantManager;
import com.selnotro.atwork.api.sdk.behaviorLog.model.requestJson.BehaviorLogRequestJson;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent;
import com.selnotro.atwork.api.sdk.util.NetGsonHelper;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;

/** Uploads the user's behaviour logs. Blocking. */
public class BehaviorLogSyncNetService {

    public static HttpResult behaviorLog(Context context, BehaviorLogRequestJson behaviorLogRequestJson) {
        String url = String.format(UrlConstantManager.getInstance().behaviorLogs(), LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        // The body is serialised with JsonUtil, as the calendar calls do, not with a new Gson as
        // the login calls do.
        HttpResult httpResult = HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(behaviorLogRequestJson));
        if (httpResult.isNetSuccess()) {
            // Only the common status comes back, so the plain BasicResponseJSON is the parse
            // target.
            httpResult.result(NetGsonHelper.fromNetJson(httpResult.result, BasicResponseJSON.class));
        }
        return httpResult;
    }
}
