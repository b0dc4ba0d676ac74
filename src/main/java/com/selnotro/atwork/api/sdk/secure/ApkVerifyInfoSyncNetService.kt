/*
 * Looks up server-side verification info for the installed APK, keyed by its MD5 digest, and
 * returns the HttpResult with a parsed ApkVerifyInfoResponse on network success.
 */
package com.selnotro.atwork.api.sdk.secure

import android.content.Context
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.secure.model.response.ApkVerifyInfoResponse
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.infrastructure.utils.VerifyApkUtil

object ApkVerifyInfoSyncNetService {

    fun getApkVerifyInfo(context: Context): HttpResult {
        // The digest is lowercased so the same APK always yields the same hex string in the URL.
        val md5 = VerifyApkUtil.getApkMd5(context).lowercase()
        val url = String.format(UrlConstantManager.getInstance().apkVerifyInfoUrl, md5)
        val result = HttpURLConnectionComponent.getInstance().getHttp(url)
        if (result.isNetSuccess) {
            val response = NetGsonHelper.fromNetJson(result.result, ApkVerifyInfoResponse::class.java)
            result.result(response)
        }
        return result
    }
}
