/*
 * Makes blocking HTTP calls for advertisements. Each call fills a URL template from
 * UrlConstantManager with the logged-in user's access token, sends the request and returns the
 * same HttpResult. Only when isNetSuccess holds is the body parsed into a typed response and
 * passed to result(...), so callers must check that flag before reading the parsed value.
 */
package com.selnotro.atwork.api.sdk.advertisement

import android.content.Context
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.advertisement.model.response.GetAdvertisesListResponse
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.infrastructure.model.advertisement.AdvertisementEvent
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.JsonUtil

object AdvertisementNetSyncService {

    /**
     * 获取广告列表
     *
     * @param context
     * @param orgCode
     * @param kind
     * @return
     */
    fun getAdvertisements(context: Context, orgCode: String, kind: String): HttpResult {

        val token = LoginUserInfo.getInstance().getLoginUserAccessToken(context)
        val json = UrlConstantManager.getInstance().advertisements
        // The template's placeholders are filled in the order orgCode, kind, token, so the
        // template must declare them in that order.
        val url = json.format(orgCode, kind, token)

        return HttpURLConnectionComponent.getInstance().getHttp(url).apply {
            if (isNetSuccess) {
                result(JsonUtil.fromJson(result, GetAdvertisesListResponse::class.java))
            }
        }

    }

    /**
     * 广告响应上报
     * @param context
     */
    fun postAdvertisementEvent(context: Context, advertisementEvent: AdvertisementEvent): HttpResult {
        val token = LoginUserInfo.getInstance().getLoginUserAccessToken(context)
        val json = UrlConstantManager.getInstance().postAdvertisementsEvent()
        val url = json.format(token)

        // The event is serialized with AdvertisementEvent's own Gson instance rather than
        // JsonUtil, and the JSON becomes the POST body.
        val entityJson = AdvertisementEvent.getGson().toJson(advertisementEvent)

        return HttpURLConnectionComponent.getInstance().postHttp(url, entityJson).apply {
            if (isNetSuccess) {
                result(JsonUtil.fromJson(result, BasicResponseJSON::class.java))
            }
        }
    }


}
