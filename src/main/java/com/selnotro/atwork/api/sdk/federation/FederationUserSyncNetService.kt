/*
 * Wraps each federation user endpoint in a blocking-style call that returns an HttpResult
 * directly. Each function follows the same path: fetch a URL template from UrlConstantManager for
 * the given federationApi, fill its placeholders with String.format, send a GET or POST carrying
 * the serialized FederationSignatureHeader, and on network success parse the body into a typed
 * response stored back on the same HttpResult. The star list, star and de-star calls share one URL
 * template. Initialization and the initialization check share another, keyed by domain and local
 * login user.
 */
package com.selnotro.atwork.api.sdk.federation

import android.content.Context
import android.net.Uri

import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.federation.model.request.FederationSignatureHeader
import com.selnotro.atwork.api.sdk.federation.model.request.FederationStarUserRequest
import com.selnotro.atwork.api.sdk.federation.model.request.FederationUserInitializeOrModifyRequest
import com.selnotro.atwork.api.sdk.federation.model.response.QueryFederationUserResponse
import com.selnotro.atwork.api.sdk.federation.model.response.SearchFederationUserResponse
import com.selnotro.atwork.api.sdk.federation.model.response.SyncStarredFederationUserResponse
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.infrastructure.model.federation.data.FederationUserProfileData
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.infrastructure.utils.UrlHandleHelper

/**
 * Reads the starred federation users with a GET on the shared star URL, whose single placeholder
 * takes federationLoginUserId. String.format throws MissingFormatArgumentException if the template
 * holds more placeholders than arguments given.
 */
fun remoteSyncStarredFederationUserSync(context: Context, federationApi: String, header: FederationSignatureHeader, federationLoginUserId: String): HttpResult {

    val url = UrlConstantManager.getInstance().getHandleStarFederationUserUrl(federationApi)
    val formatUrl = String.format(url, federationLoginUserId)
    // The signature header's serialized form is the only header data sent, and the second argument
    // is passed as null.
    val result = HttpURLConnectionComponent.getInstance().getHttp(formatUrl, null, header.serializeHttpHeaderData())

    // When isNetSuccess is false nothing is parsed, and the HttpResult is returned exactly as the
    // connection component produced it. Callers must check it before reading a typed response.
    if (result.isNetSuccess) {
        val data = NetGsonHelper.fromNetJson<SyncStarredFederationUserResponse>(result.result, SyncStarredFederationUserResponse::class.java)
        result.result(data)
    }

    return result
}

/**
 * Creates the federation user record by POSTing the request as JSON. The response is parsed as
 * QueryFederationUserResponse, the same type the check and query calls use.
 */
fun remoteInitializedFederationUserSync(context: Context, federationApi: String, header: FederationSignatureHeader, request: FederationUserInitializeOrModifyRequest): HttpResult {
    val url = UrlConstantManager.getInstance().getHandleFederationUserUrl(federationApi)

    // Unlike most calls here, this URL is keyed by the app's configured domain and the locally
    // logged-in user rather than a federation id. It fills two placeholders in that order.
    val domainId = AtworkConfig.DOMAIN_ID
    val loginUserId = LoginUserInfo.getInstance().getLoginUserId(context)
    val formatUrl = String.format(url, domainId, loginUserId)

    // The body is the JSON of request produced by JsonUtil, and the third argument is passed as
    // null.
    val result = HttpURLConnectionComponent.getInstance().postHttp(formatUrl, JsonUtil.toJson(request), null, header.serializeHttpHeaderData())

    if (result.isNetSuccess) {
        val data = NetGsonHelper.fromNetJson<QueryFederationUserResponse>(result.result, QueryFederationUserResponse::class.java)
        result.result(data)
    }

    return result
}

/**
 * POSTs the profile data as JSON to the profile-modify URL for federationLoginUserId. Only a
 * BasicResponseJSON envelope is parsed back.
 */
fun remoteModifyFederationUserProfileSync(context: Context, federationApi: String, header: FederationSignatureHeader, federationLoginUserId: String, request: FederationUserProfileData): HttpResult {
    val url = UrlConstantManager.getInstance().getModifyFederationUserProfileUrl(federationApi)
    val formatUrl = String.format(url, federationLoginUserId)

    val result = HttpURLConnectionComponent.getInstance().postHttp(formatUrl, JsonUtil.toJson(request), null, header.serializeHttpHeaderData())

    if (result.isNetSuccess) {
        // The parsed object replaces the raw body through result(data), so callers read the typed
        // value from the returned HttpResult.
        val data = NetGsonHelper.fromNetJson<BasicResponseJSON>(result.result, BasicResponseJSON::class.java)
        result.result(data)
    }

    return result
}

/**
 * Same flow as the profile update, but it sends a FederationUserInitializeOrModifyRequest to the
 * company-modify URL.
 */
fun remoteModifyFederationUserCompanySync(context: Context, federationApi: String, header: FederationSignatureHeader, federationLoginUserId: String, request: FederationUserInitializeOrModifyRequest): HttpResult {
    val url = UrlConstantManager.getInstance().getModifyFederationUserCompanyUrl(federationApi)
    val formatUrl = String.format(url, federationLoginUserId)

    val result = HttpURLConnectionComponent.getInstance().postHttp(formatUrl, JsonUtil.toJson(request), null, header.serializeHttpHeaderData())

    if (result.isNetSuccess) {
        val data = NetGsonHelper.fromNetJson<BasicResponseJSON>(result.result, BasicResponseJSON::class.java)
        result.result(data)
    }

    return result
}

/**
 * Looks up one federation user by federationUserId with a GET.
 */
fun remoteQueryFederationUserSync(context: Context, federationApi: String, header: FederationSignatureHeader, federationUserId: String): HttpResult {


    val url = UrlConstantManager.getInstance().getQueryFederationUserUrl(federationApi)
    val formatUrl = String.format(url, federationUserId)
    val result = HttpURLConnectionComponent.getInstance().getHttp(formatUrl, null, header.serializeHttpHeaderData())

    if (result.isNetSuccess) {
        val data = NetGsonHelper.fromNetJson<QueryFederationUserResponse>(result.result, QueryFederationUserResponse::class.java)
        result.result(data)
    }

    return result
}

/**
 * Searches federation users by free text with a GET, parsing the reply as
 * SearchFederationUserResponse.
 */
fun remoteSearchFederationUserSync(context: Context, federationApi: String, header: FederationSignatureHeader, content: String): HttpResult {
    val url = UrlConstantManager.getInstance().getSearchFederationUserUrl(federationApi)
    // The search text fills the template's single placeholder, URL-encoded as UTF-8.
    val formatUrl = String.format(url, Uri.encode(content))
    val result = HttpURLConnectionComponent.getInstance().getHttp(formatUrl, null, header.serializeHttpHeaderData())

    if (result.isNetSuccess) {
        val data = NetGsonHelper.fromNetJson<SearchFederationUserResponse>(result.result, SearchFederationUserResponse::class.java)
        result.result(data)
    }

    return result
}

/**
 * Stars users by POSTing the request to the same URL the starred-list GET reads. The HTTP method
 * alone separates adding from listing.
 */
fun remoteStarFederationUserSync(context: Context, federationApi: String, header: FederationSignatureHeader, federationLoginUserId: String, request: FederationStarUserRequest): HttpResult {

    val url = UrlConstantManager.getInstance().getHandleStarFederationUserUrl(federationApi)
    val formatUrl = String.format(url, federationLoginUserId)
    val result = HttpURLConnectionComponent.getInstance().postHttp(formatUrl, JsonUtil.toJson(request), null, header.serializeHttpHeaderData())

    if (result.isNetSuccess) {
        val data = NetGsonHelper.fromNetJson<BasicResponseJSON>(result.result, BasicResponseJSON::class.java)
        result.result(data)
    }

    return result
}

/**
 * Removes stars using the star URL and request body. It differs from remoteStarFederationUserSync
 * only by the added ops=remove query parameter.
 */
fun remoteDeStarFederationUserSync(context: Context, federationApi: String, header: FederationSignatureHeader, federationLoginUserId: String, request: FederationStarUserRequest): HttpResult {

    val url = UrlConstantManager.getInstance().getHandleStarFederationUserUrl(federationApi)
    val formatUrl = String.format(url, federationLoginUserId)

    // The parameter is appended after String.format, so the template's placeholder is already
    // filled when UrlHandleHelper adds it.
    val operationUrl = UrlHandleHelper.addParam(formatUrl, "ops", "remove")
    val result = HttpURLConnectionComponent.getInstance().postHttp(operationUrl, JsonUtil.toJson(request), null, header.serializeHttpHeaderData())

    if (result.isNetSuccess) {
        val data = NetGsonHelper.fromNetJson<BasicResponseJSON>(result.result, BasicResponseJSON::class.java)
        result.result(data)
    }

    return result
}

/**
 * GETs the same domain-and-login-user URL that remoteInitializedFederationUserSync POSTs to, which
 * shows whether that record exists.
 */
fun remoteCheckFederationUserInitializedSync(context: Context, federationApi: String, header: FederationSignatureHeader): HttpResult {
    val url = UrlConstantManager.getInstance().getHandleFederationUserUrl(federationApi)
    val domainId = AtworkConfig.DOMAIN_ID
    val loginUserId = LoginUserInfo.getInstance().getLoginUserId(context)
    val formatUrl = String.format(url, domainId, loginUserId)

    // No body is sent for this read. Only the signature header accompanies the request.
    val result = HttpURLConnectionComponent.getInstance().getHttp(formatUrl, null, header.serializeHttpHeaderData())

    if (result.isNetSuccess) {
        val data = NetGsonHelper.fromNetJson<QueryFederationUserResponse>(result.result, QueryFederationUserResponse::class.java)
        result.result(data)
    }

    return result
}
