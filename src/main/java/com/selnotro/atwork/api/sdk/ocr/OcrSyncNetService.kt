/*
 * Builds two OCR POST requests for the logged-in user. Each reads the user's access token, formats
 * it into a URL template from UrlConstantManager, and posts a JSON body through the shared HTTP
 * component, returning its HttpResult unchanged.
 */
package com.selnotro.atwork.api.sdk.ocr

import android.content.Context
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.ocr.model.OcrApiRequest
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import org.json.JSONException
import org.json.JSONObject

class OcrSyncNetService {

    fun postOcrSync(context: Context, ocrApiRequest: OcrApiRequest): HttpResult {
        val accessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context)
        val url = String.format(UrlConstantManager.getInstance().octUrl, accessToken)
        // 日志中不输出 access token
        LogUtil.e("post url " + UrlConstantManager.getInstance().octUrl)
        // The whole request object is serialized to JSON and sent as the body.
        return HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(ocrApiRequest))
    }

    /**
     * JSONException is declared because JSONObject.put can throw it.
     */
    @Throws(JSONException::class)
    fun postOrcSyncV2(
        context: Context,
        serviceType: String,
        functionName: String,
        method: String,
        imageData: String
    ): HttpResult {
        val accessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context)
        // Arguments are positional: the V2 template's placeholders take service type, function
        // name, method, then the token, so reordering them swaps URL segments.
        val url = String.format(
            UrlConstantManager.getInstance().getOcrUrlV2(), serviceType, functionName,
            method, accessToken
        )
        val params = JSONObject()
        // The body is a single-field JSON object whose file value is imageData as given, with no
        // further encoding here.
        params.put("file", imageData)

        return HttpURLConnectionComponent.getInstance().postHttp(url, params.toString())
    }

}
