package com.selnotro.atwork.api.sdk.Employee;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selnotro.atwork.api.sdk.Employee.requestModel.SearchEmployeePost;
import com.selnotro.atwork.api.sdk.Employee.responseModel.QueryEmployeeListResponse;
import com.selnotro.atwork.api.sdk.UrlConstantManager;
import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent;
import com.selnotro.atwork.api.sdk.util.NetGsonHelper;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;

import java.util.List;

/** Employees on the server. Blocking calls. */
public class EmployeeSyncNetService {

    private static final EmployeeSyncNetService sInstance = new EmployeeSyncNetService();

    public static EmployeeSyncNetService getInstance() {
        return sInstance;
    }

    /** Searches employees; the body of the answer is left for the caller to read. */
    public HttpResult searchEmployees(Context context, SearchEmployeePost post) {
        String url = String.format(UrlConstantManager.getInstance().searchEmployees(), token(context));
        return HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(post));
    }

    /**
     * The employees of the organisation among the users named by keys (user ids, or what type
     * says); the answer is a {@link QueryEmployeeListResponse}. Users no longer employed are left out.
     */
    public HttpResult queryEmpListFromRemote(Context context, List<String> keys, String orgCode, String type) {
        String url = String.format(UrlConstantManager.getInstance().queryEmployees(), orgCode, token(context));
        JsonObject body = new JsonObject();
        JsonArray keyArray = new JsonArray();
        for (String key : keys) {
            keyArray.add(key);
        }
        body.add("keys", keyArray);
        if (null != type) {
            body.addProperty("type", type);
        }
        HttpResult httpResult = HttpURLConnectionComponent.getInstance().postHttp(url, body.toString());
        if (httpResult.isNetSuccess()) {
            httpResult.result(NetGsonHelper.fromNetJson(httpResult.result, QueryEmployeeListResponse.class));
        }
        return httpResult;
    }

    private static String token(Context context) {
        return LoginUserInfo.getInstance().getLoginUserAccessToken(context);
    }
}
