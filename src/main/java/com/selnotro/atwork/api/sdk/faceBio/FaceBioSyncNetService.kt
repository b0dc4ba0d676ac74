package com.selnotro.atwork.api.sdk.faceBio

import android.content.Context
import android.net.Uri
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.faceBio.facep.responseModel.BizTokenResponse
import com.selnotro.atwork.api.sdk.faceBio.responseModel.IsFaceBioAuthResult
import com.selnotro.atwork.api.sdk.faceBio.responseModel.SetFaceBioFilmResult
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo

/** Face login on the server: blocking calls, run them off the main thread. */
object FaceBioSyncNetService {

    /** Whether the account (a login name, before sign-in) has face login on: IsFaceBioAuthResult. */
    fun isFaceBioAuthOpen(username: String): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().faceBioAuthOpen(), Uri.encode(username))
        return HttpURLConnectionComponent.getInstance().getHttp(url).parsed(IsFaceBioAuthResult::class.java)
    }

    /** json: a FaceBioFilmRequest; answers a SetFaceBioFilmResult. */
    fun setFaceBioFilm(context: Context, json: String): HttpResult =
            post(UrlConstantManager.getInstance().setFaceBioFilm(), context, json).parsed(SetFaceBioFilmResult::class.java)

    /** json: a FaceBioToggle. */
    fun enableFaceIdAuth(context: Context, json: String): HttpResult =
            post(UrlConstantManager.getInstance().enableFaceIdAuth(), context, json).parsed(BasicResponseJSON::class.java)

    /** json: a FaceBioToggle. */
    fun disableFaceIdAuth(context: Context, json: String): HttpResult =
            post(UrlConstantManager.getInstance().disableFaceIdAuth(), context, json).parsed(BasicResponseJSON::class.java)

    /** The token of a face check the user has agreed to: BizTokenResponse. */
    fun getBizToken(context: Context): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().faceBizToken(), LoginUserInfo.getInstance().getLoginUserAccessToken(context))
        return HttpURLConnectionComponent.getInstance().getHttp(url).parsed(BizTokenResponse::class.java)
    }

    /** The user (signed in, else the one of the ticket of isFaceBioAuthOpen) agrees to the use of their face: BizTokenResponse. */
    fun signAgreement(context: Context, ticket: String?): HttpResult {
        val json = com.google.gson.JsonObject().apply { addProperty("ticket_id", ticket) }.toString()
        return post(UrlConstantManager.getInstance().signFaceAgreement(), context, json).parsed(BizTokenResponse::class.java)
    }

    private fun post(urlFormat: String, context: Context, json: String): HttpResult {
        val url = String.format(urlFormat, LoginUserInfo.getInstance().getLoginUserAccessToken(context))
        return HttpURLConnectionComponent.getInstance().postHttp(url, json)
    }

    private fun HttpResult.parsed(type: Class<out BasicResponseJSON>): HttpResult = apply {
        if (isNetSuccess) {
            result(NetGsonHelper.fromNetJson(result, type))
        }
    }
}
