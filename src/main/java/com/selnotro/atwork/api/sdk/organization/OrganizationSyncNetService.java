/*
 * Blocking GET calls for organisation data, each building its url from a UrlConstantManager
 * template plus the login user's access token and sending it through HttpURLConnectionComponent.
 * The two tree queries append an optional paging range and, on network success, swap the raw text
 * for an EmployeesTreeResponseJson via parsed. The two user syncs parse their own response types
 * and, when the request succeeds, write the result into local storage before returning.
 */
package com.selnotro.atwork.api.sdk.organization;

import android.content.Context;

import com.selnotro.atwork.api.sdk.UrlConstantManager;
import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent;
import com.selnotro.atwork.api.sdk.organization.requstModel.OrganizationViewRangeAction;
import com.selnotro.atwork.api.sdk.organization.requstModel.QueryOrganizationViewRequest;
import com.selnotro.atwork.api.sdk.organization.responseModel.EmployeesTreeResponseJson;
import com.selnotro.atwork.api.sdk.organization.responseModel.UserOrganizationsResponseJson;
import com.selnotro.atwork.api.sdk.organization.responseModel.UserOrganizationsSettingsResponseJson;
import com.selnotro.atwork.api.sdk.util.NetGsonHelper;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo;
import com.velbevan.db.service.repository.OrganizationRepository;

import java.util.Collections;

/**
 * An organisation's tree, level by level. Blocking calls; on a network success the answer is an
 * {@link EmployeesTreeResponseJson}.
 */
public class OrganizationSyncNetService {

    /**
     * Shared instance; the class has no instance fields.
     */
    private static final OrganizationSyncNetService sInstance = new OrganizationSyncNetService();

    public static OrganizationSyncNetService getInstance() {
        return sInstance;
    }

    /** The organisation's top level. */
    public HttpResult queryOrganizationViewByCode(Context context, QueryOrganizationViewRequest request) {
        // Arguments must follow the template's placeholder order (orgCode, filterSenior,
        // filterRank, rankView, token) and are formatted as given.
        String url = String.format(UrlConstantManager.getInstance().orgViewByCode(), request.getOrgCode(),
                request.getFilterSenior(), request.getFilterRank(), request.getRankView(), token(context));
        // The paging range is appended after the token.
        return parsed(HttpURLConnectionComponent.getInstance().getHttp(url + range(request)));
    }

    /** The node orgId of the organisation, with the level below it. */
    public HttpResult queryOrganizationViewByOrgId(Context context, QueryOrganizationViewRequest request) {
        // Same as the top-level query, with orgId as the second placeholder.
        String url = String.format(UrlConstantManager.getInstance().orgViewByOrgId(), request.getOrgCode(), request.getOrgId(),
                request.getFilterSenior(), request.getFilterRank(), request.getRankView(), token(context));
        return parsed(HttpURLConnectionComponent.getInstance().getHttp(url + range(request)));
    }

    /**
     * The login user's organisations (user-organizations); on success they replace the stored ones
     * (OrganizationRepository, which OrganizationManager reads) and the answer is a
     * {@link UserOrganizationsResponseJson}.
     */
    public HttpResult syncUserOrganizations(Context context) {
        // The user id and token fill the template in that order.
        String url = String.format(UrlConstantManager.getInstance().getUserOrganizationsUrl(),
                LoginUserInfo.getInstance().getLoginUserId(context), token(context));
        HttpResult httpResult = HttpURLConnectionComponent.getInstance().getHttp(url);
        // Parsing happens only on network success, and isRequestSuccess is checked afterwards
        // against the parsed response.
        if (httpResult.isNetSuccess()) {
            httpResult.result(NetGsonHelper.fromNetJson(httpResult.result, UserOrganizationsResponseJson.class));
        }
        if (httpResult.isRequestSuccess()) {
            UserOrganizationsResponseJson response = (UserOrganizationsResponseJson) httpResult.resultResponse;
            // A null list is stored as an empty one, so the stored organisations are cleared
            // rather than left as they were.
            OrganizationRepository.getInstance().replaceOrganizations(null == response.getResult() ? Collections.emptyList() : response.getResult());
        }
        return httpResult;
    }

    /**
     * The settings of the login user's organisations (VPN, mail servers, theme...); on success they
     * replace the stored ones (PersonalShareInfo, which OrganizationSettingsManager reads).
     */
    public HttpResult syncUserOrganizationsSettings(Context context) {
        String url = String.format(UrlConstantManager.getInstance().getUserOrganizationsSettingsUrl(),
                LoginUserInfo.getInstance().getLoginUserId(context), token(context));
        HttpResult httpResult = HttpURLConnectionComponent.getInstance().getHttp(url);
        if (httpResult.isNetSuccess()) {
            // Same sequence as syncUserOrganizations, with the settings response type.
            httpResult.result(NetGsonHelper.fromNetJson(httpResult.result, UserOrganizationsSettingsResponseJson.class));
        }
        if (httpResult.isRequestSuccess()) {
            UserOrganizationsSettingsResponseJson response = (UserOrganizationsSettingsResponseJson) httpResult.resultResponse;
            // A null list again clears the stored settings.
            PersonalShareInfo.getInstance().setCurrentUserOrganizationsSettings(context, null == response.getResult() ? Collections.emptyList() : response.getResult());
        }
        return httpResult;
    }

    /** The page of sub-organisations and of employees that the request's range asks for. */
    private static String range(QueryOrganizationViewRequest request) {
        // A null range adds nothing; otherwise, for example, skips 0 and limits 20 and 50 give
        // "&org_skip=0&org_limit=20&employee_skip=0&employee_limit=50", starting with & because it
        // follows the formatted url's query.
        OrganizationViewRangeAction range = request.getQueryOrgViewRange();
        return null == range ? "" : "&org_skip=" + range.getOrgSkip() + "&org_limit=" + range.getOrgLimit()
                + "&employee_skip=" + range.getEmployeeSkip() + "&employee_limit=" + range.getEmployeeLimit();
    }

    private static String token(Context context) {
        return LoginUserInfo.getInstance().getLoginUserAccessToken(context);
    }

    /**
     * Non-success results keep their raw text.
     */
    private static HttpResult parsed(HttpResult httpResult) {
        if (httpResult.isNetSuccess()) {
            httpResult.result(NetGsonHelper.fromNetJson(httpResult.result, EmployeesTreeResponseJson.class));
        }
        return httpResult;
    }
}
