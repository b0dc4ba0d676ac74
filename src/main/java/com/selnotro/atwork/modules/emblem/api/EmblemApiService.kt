/*
 * Wraps the emblem HTTP endpoints behind one shared instance. Five of the six methods follow the
 * same path: read the login user id and access token, fill an EmblemUrlManager URL template with
 * String.format, send the request through HttpURLConnectionComponent, and, if the network call
 * succeeded, parse the body with NetGsonHelper into a typed response stored on the same
 * HttpResult. fetchEmblemProgress differs: it calls a URL taken from the condition settings as
 * given and returns the result unparsed.
 */
package com.selnotro.atwork.modules.emblem.api

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.extension.appContext
import com.selnotro.atwork.modules.emblem.api.responseJson.EmblemAndPortraitCountResponse
import com.selnotro.atwork.modules.emblem.api.responseJson.EmblemDetailResponse
import com.selnotro.atwork.modules.emblem.api.responseJson.EmblemWallResponse
import com.selnotro.atwork.modules.emblem.api.responseJson.MyEmblemOrPortraitResponse
import com.selnotro.atwork.modules.emblem.helper.EmblemUrlManager
import com.w6s.model.emblem.EmblemConditionSettings

class EmblemApiService {

    companion object {

        /**
         * Created eagerly with the companion, so every getInstance call returns this same object.
         */
        private val instance = EmblemApiService()

        fun getInstance() = instance
    }

    fun fetchEmblemWallListUrl(orgCode: String): HttpResult {

        val loginUserId = LoginUserInfo.getInstance().getLoginUserId(appContext)
        val accessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(appContext)

        // The arguments are positional, so user id, org code and then token must match the
        // template's placeholder order. A mismatch builds a wrong URL, and a template with more
        // placeholders than arguments makes String.format throw.
        val emblemWallUrl = String.format(EmblemUrlManager.getInstance().fetchEmblemWallListUrl(), loginUserId, orgCode, accessToken)
        val result = HttpURLConnectionComponent.getInstance().getHttp(emblemWallUrl)
        // On failure the result is returned without a parsed body, so callers must check
        // isNetSuccess before expecting an EmblemWallResponse.
        if (result.isNetSuccess) {
            result.result(NetGsonHelper.fromNetJson(result.result, EmblemWallResponse::class.java))
        }

        return result
    }

    fun fetchEmblemAndPortraitCount(): HttpResult {
        val loginUserId = LoginUserInfo.getInstance().getLoginUserId(appContext)
        val accessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(appContext)
        // Only the user id and token are filled in here, with no org code.
        val emblemCountUrl = String.format(EmblemUrlManager.getInstance().fetchEmblemAndPortraitCountUrl(), loginUserId, accessToken)
        val result = HttpURLConnectionComponent.getInstance().getHttp(emblemCountUrl)

        if (result.isNetSuccess) {
            result.result(NetGsonHelper.fromNetJson(result.result, EmblemAndPortraitCountResponse::class.java))
        }
        return result
    }

    fun fetchMyEmblemOrPortraitList(type: String): HttpResult {

        val loginUserId = LoginUserInfo.getInstance().getLoginUserId(appContext)
        val accessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(appContext)
        // type is inserted as given, between the user id and the token, and is not checked here.
        val myEmblemUrl = String.format(EmblemUrlManager.getInstance().fetchMyEmblemOrPortraitListUrl(), loginUserId, type, accessToken)
        val result = HttpURLConnectionComponent.getInstance().getHttp(myEmblemUrl)
        if (result.isNetSuccess) {
            result.result(NetGsonHelper.fromNetJson(result.result, MyEmblemOrPortraitResponse::class.java))
        }
        return result
    }

    fun fetchEmblemDetailRemote(emblemId: String): HttpResult {
        val loginUserId = LoginUserInfo.getInstance().getLoginUserId(appContext)
        val accessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(appContext)
        val emblemDetailUrl = String.format(EmblemUrlManager.getInstance().fetchEmblemDetailUrl(), loginUserId, emblemId, accessToken)
        val result = HttpURLConnectionComponent.getInstance().getHttp(emblemDetailUrl)
        if (result.isNetSuccess) {
            result.result(NetGsonHelper.fromNetJson(result.result, EmblemDetailResponse::class.java))
        }
        return result
    }

    fun fetchEmblemProgress(conditionSettings: EmblemConditionSettings): HttpResult {

        // No user id or token is added and the body is not parsed, so callers receive the response
        // from callbackUrl as fetched.
        val result = HttpURLConnectionComponent.getInstance().getHttp(conditionSettings.callbackUrl)
        return result
    }

    fun shouldWearEmblemUrl(emblemId: String, ops: String, type: String): HttpResult {

        val loginUserId = LoginUserInfo.getInstance().getLoginUserId(appContext)
        val accessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(appContext)
        val shouldWearUrl = String.format(EmblemUrlManager.getInstance().shouldWearEmblemUrl(), loginUserId, emblemId, ops, type, accessToken)

        // Sent as a POST with an empty body, so emblemId, ops and type travel only in the URL, in
        // that order after the user id.
        val result = HttpURLConnectionComponent.getInstance().postHttp(shouldWearUrl, "")
        if (result.isNetSuccess) {
            // Parsed as BasicResponseJSON rather than as an emblem-specific response type.
            result.result(NetGsonHelper.fromNetJson(result.result, BasicResponseJSON::class.java))
        }
        return result
    }
}
