/*
 * Blocking HTTP calls behind the workbench admin screens. Each public method picks a URL format
 * from UrlConstantManager and hands its path arguments, in order, to get or post. url adds the
 * login user's access token as the last format argument. parsed then swaps the raw body in the
 * HttpResult for the reply object of the given type. Callers get back the same HttpResult. Its
 * result holds the parsed reply when the request reached the server, and is left unchanged when it
 * did not.
 */
package com.selnotro.atwork.api.sdk.workbench

import android.content.Context
import com.google.gson.Gson
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.api.sdk.workbench.model.request.WorkbenchCardHandleRequest
import com.selnotro.atwork.api.sdk.workbench.model.request.WorkbenchHandleRequest
import com.selnotro.atwork.api.sdk.workbench.model.request.WorkbenchModifyWorkbenchDefinitionRequest
import com.selnotro.atwork.api.sdk.workbench.model.response.WorkbenchAdminAddBannerItemResponse
import com.selnotro.atwork.api.sdk.workbench.model.response.WorkbenchAdminAddResponse
import com.selnotro.atwork.api.sdk.workbench.model.response.WorkbenchAdminQueryBannerListResponse
import com.selnotro.atwork.api.sdk.workbench.model.response.WorkbenchAdminQueryResponse
import com.selnotro.atwork.api.sdk.workbench.model.response.WorkbenchCardHandleResponse
import com.selnotro.atwork.api.sdk.workbench.model.response.WorkbenchQueryListResponse
import com.selnotro.atwork.infrastructure.model.advertisement.AdminAdvertisementConfig
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchCardDetailData
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo

/**
 * The organisation's workbenches, their cards (widgets) and a banner card's banners, as the
 * workbench admin screens edit them. Blocking calls: run them off the main thread.
 */
object WorkbenchSyncNetService {

    /**
     * Format arguments: orgCode, then the token.
     */
    fun queryWorkbenchList(context: Context, orgCode: String): HttpResult =
        get(context, UrlConstantManager.getInstance().workbenchList(), WorkbenchQueryListResponse::class.java, orgCode)

    fun addWorkbench(context: Context, orgCode: String, request: WorkbenchHandleRequest): HttpResult =
        post(context, UrlConstantManager.getInstance().addWorkbench(), request, WorkbenchAdminAddResponse::class.java, orgCode)

    /**
     * Format arguments: orgCode, workbenchId, then the token; the request goes in the body.
     */
    fun modifyWorkbench(context: Context, orgCode: String, workbenchId: String, request: WorkbenchHandleRequest): HttpResult =
        post(context, UrlConstantManager.getInstance().modifyWorkbench(), request, BasicResponseJSON::class.java, orgCode, workbenchId)

    fun addCard(context: Context, orgCode: String, request: WorkbenchCardHandleRequest): HttpResult =
        post(context, UrlConstantManager.getInstance().addWorkbenchCard(), request, WorkbenchCardHandleResponse::class.java, orgCode)

    /**
     * The whole card is the body, and its id, turned to text, is the second format argument after
     * orgCode.
     */
    fun modifyCard(context: Context, orgCode: String, card: WorkbenchCardDetailData): HttpResult =
        post(context, UrlConstantManager.getInstance().modifyWorkbenchCard(), card, BasicResponseJSON::class.java, orgCode, card.id.toString())

    fun modifyWorkbenchDefinition(context: Context, orgCode: String, workbenchId: String, request: WorkbenchModifyWorkbenchDefinitionRequest): HttpResult =
        post(context, UrlConstantManager.getInstance().modifyWorkbenchDefinition(), request, BasicResponseJSON::class.java, orgCode, workbenchId)

    fun adminQueryWorkbench(context: Context, orgCode: String, workbenchId: String): HttpResult =
        get(context, UrlConstantManager.getInstance().adminQueryWorkbench(), WorkbenchAdminQueryResponse::class.java, orgCode, workbenchId)

    /**
     * Format arguments: orgCode, widgetId, then the token.
     */
    fun adminQueryBannerList(context: Context, orgCode: String?, widgetId: String): HttpResult =
        get(context, UrlConstantManager.getInstance().adminQueryBannerList(), WorkbenchAdminQueryBannerListResponse::class.java, orgCode, widgetId)

    fun adminAddBannerItem(context: Context, orgCode: String?, widgetId: String, banner: AdminAdvertisementConfig): HttpResult =
        post(context, UrlConstantManager.getInstance().adminAddBannerItem(), banner, WorkbenchAdminAddBannerItemResponse::class.java, orgCode, widgetId)

    /** Shows the banner again. */
    fun adminPutawayBannerItem(context: Context, orgCode: String?, widgetId: String, banner: AdminAdvertisementConfig): HttpResult =
        post(context, UrlConstantManager.getInstance().adminPutawayBannerItem(), null, BasicResponseJSON::class.java, orgCode, widgetId, banner.id)

    /** Takes the banner off the card (it stays, switched off). */
    fun adminPutoutBannerItem(context: Context, orgCode: String?, widgetId: String, banner: AdminAdvertisementConfig): HttpResult =
        post(context, UrlConstantManager.getInstance().adminPutoutBannerItem(), null, BasicResponseJSON::class.java, orgCode, widgetId, banner.id)

    /**
     * The banner id is the third format argument, after orgCode and widgetId. The body is null,
     * which post sends as "{}". The same holds for the put-away and put-out calls above.
     */
    fun adminDeleteBannerItem(context: Context, orgCode: String?, widgetId: String, banner: AdminAdvertisementConfig): HttpResult =
        post(context, UrlConstantManager.getInstance().adminDeleteBannerItem(), null, BasicResponseJSON::class.java, orgCode, widgetId, banner.id)

    /**
     * Formats the URL with the token, sends a GET, then parses the reply into type.
     */
    private fun get(context: Context, urlFormat: String, type: Class<out BasicResponseJSON>, vararg args: String?): HttpResult =
        HttpURLConnectionComponent.getInstance().getHttp(url(context, urlFormat, args)).parsed(type)

    /**
     * A null body is sent as "{}", so every POST carries a JSON object. Other bodies go through a
     * plain Gson, which, unlike NetGsonHelper's instance, leaves out null fields. For example, a
     * WorkbenchHandleRequest whose scopesData is null sends no "scopes" key.
     */
    private fun post(context: Context, urlFormat: String, body: Any?, type: Class<out BasicResponseJSON>, vararg args: String?): HttpResult =
        HttpURLConnectionComponent.getInstance().postHttp(url(context, urlFormat, args), if (null == body) "{}" else Gson().toJson(body)).parsed(type)

    /** The format arguments, then the access token. */
    private fun url(context: Context, urlFormat: String, args: Array<out String?>): String =
        String.format(urlFormat, *args, LoginUserInfo.getInstance().getLoginUserAccessToken(context))

    /**
     * apply returns this same HttpResult, so callers read the parsed object from its result.
     */
    private fun HttpResult.parsed(type: Class<out BasicResponseJSON>): HttpResult = apply {
        // Only a request that reached the server is parsed. If parsing fails, NetGsonHelper gives
        // null, and that null replaces the raw text.
        if (isNetSuccess) {
            result(NetGsonHelper.fromNetJson(result, type))
        }
    }
}
