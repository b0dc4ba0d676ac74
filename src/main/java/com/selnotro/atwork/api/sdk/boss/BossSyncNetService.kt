/*
 * Calls the boss verify-domain endpoint and turns its encrypted answer into a
 * BossVerifyDomainResult. remoteBossVerifyDomainSync posts with the auth headers. On network
 * success it unwraps the EncryptionResponseJson, decrypts and verifies its result field, splices
 * the plaintext JSON back in and parses the whole body as BossVerifyDomainResponse.
 * remoteBossVerifyDomainSuspend runs this on the IO dispatcher and returns the result only when
 * validity is present, throwing otherwise.
 */
package com.selnotro.atwork.api.sdk.boss

import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.boss.model.response.BossVerifyDomainResponse
import com.selnotro.atwork.api.sdk.boss.model.response.BossVerifyDomainResult
import com.selnotro.atwork.api.sdk.model.EncryptionResponseJson
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 校验域名相关是否可用
 */
suspend fun remoteBossVerifyDomainSuspend(): BossVerifyDomainResult {
    // The sync call blocks on HTTP, so it runs on the IO dispatcher.
    return withContext(Dispatchers.IO) {
        val httpResult = remoteBossVerifyDomainSync()
        // A failed request, another response type, a null result or a null validity all fall
        // through to the throw below.
        if (httpResult.isRequestSuccess) {
            httpResult.resultResponse.run {
                if (this is BossVerifyDomainResponse) {
                    result?.run {
                        if (validity != null) {
                            return@withContext this
                        }
                    }
                }
            }
        }
        // The exception is built from the HttpResult, so a failed signature check also ends here.
        throw NetworkHttpResultErrorHandler.toException(httpResult)
    }
}

/**
 * 校验域名相关是否可用
 */
fun remoteBossVerifyDomainSync(): HttpResult {
    val requestDomainId = getRequestDomainId()
    val url = UrlConstantManager.getInstance().bossVerifyDomainUrl.run {
        // The URL template takes the domain id as its only format argument.
        String.format(this, requestDomainId)
    }
    return HttpURLConnectionComponent.getInstance().postHttp(url, null, null, assembleAuthHeaderMap())
            .apply {
                if (isNetSuccess) {
                    // The raw body is kept because the outer JSON is reused when the decrypted
                    // result is put back.
                    val resultJSONStr = result

                    // If any stage yields null, null is what gets passed to result(...).
                    result(NetGsonHelper.fromNetJson(resultJSONStr, EncryptionResponseJson::class.java)?.run {
                        if (this is EncryptionResponseJson) {
                            // The outer object keeps its other fields, while "result" changes from
                            // the encrypted string to the decrypted JSON object.
                            result?.let { resultResult ->
                                decodeResultAndCheck(resultResult, httpResult = this@apply)?.let { sub ->
                                    JSONObject(resultJSONStr).put("result", JSONObject(sub)).toString()
                                }
                            }
                        } else {
                            null
                        }
                    }?.run {
                        // Reparsing the rebuilt JSON gives a response whose result carries the
                        // decrypted fields, including the validity the suspend caller checks.
                        NetGsonHelper.fromNetJson(this, BossVerifyDomainResponse::class.java)
                    })
                }
            }
}
