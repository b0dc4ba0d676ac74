/*
 * Serves web-page HTTP calls and authenticated URL building for a Cordova webview. execute sends
 * "request" and "authRequest" to doConnect, which differ only in the needAuth flag, and sends
 * "assembleAuthUrl" to assembleAuthUrl. doConnect parses the arguments on the calling thread, then
 * hands the work to a private thread pool. That work copies webview cookies into the request when
 * asked, performs the request, writes any Set-Cookie values back into the webview and answers the
 * callback with a JSON object. onDestroy calls shutdownNow on that pool.
 */
package com.selnotro.atwork.cordova.plugin.net

import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.webview.WebkitSdkUtil
import com.velbevan.workplus.encryption.base64.Base64Util
import com.selnotro.atwork.api.sdk.auth.DomainAuth
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionCordovaComponent
import com.selnotro.atwork.api.sdk.net.model.NetRequestParams
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.cordova.plugin.model.CordovaBasicResponse
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.utils.CordovaHelper
import com.selnotro.atwork.utils.ImageCacheHelper
import com.google.gson.Gson
import com.w6s.ctxApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONObject

class W6sNetworkPlugin: CordovaPlugin() {

    /**
     * Holds the worker threads for every doConnect call; onDestroy shuts it down.
     */
    private val threadPool = NetworkThreadPool()

    /**
     * Returns false for any unknown action, which Cordova reports to the page as an invalid
     * action.
     */
    override fun execute(action: String, rawArgs: String, callbackContext: CallbackContext): Boolean {
        when(action) {
            "request" -> {
                doConnect(rawArgs, false, callbackContext)
                return true
            }
            "authRequest" -> {
                doConnect(rawArgs, true, callbackContext)
                return true
            }

            "assembleAuthUrl" -> {
                assembleAuthUrl(rawArgs, callbackContext)
                return true
            }
        }

        return false
    }

    /**
     * Runs inside callbackContext, so success and errorInvalidArguments answer this call. If both
     * mediaIds and urls are null or empty, no callback is ever sent.
     */
    private fun assembleAuthUrl(rawArgs: String, callbackContext: CallbackContext): Unit = callbackContext.run {

        val param = NetGsonHelper.fromCordovaJson(rawArgs, AssembleAuthUrlRequest::class.java)

        if (param == null || !param.checkLegal()) {
            errorInvalidArguments()
            return
        }

        val mediaIds = param.mediaIds

        // mediaIds win over urls when both are given.
        if (!mediaIds.isNullOrEmpty()) {

            {
                // The lambda becomes a one-value flow: flowOn moves the URL building onto the IO
                // dispatcher, while onEach and success run in the activity's coroutine scope.
                val urls = mediaIds.map { item -> ImageCacheHelper.getMediaUrlNoTk(item) }

                // Only the values of the returned map are kept, in the map's iteration order.
                DomainAuth.assembleUrlsWithAuthQueryParams(ctxApp, urls).values.toMutableList()

            }.asFlow().flowOn(Dispatchers.IO).catch {

                // Failures still go through success, with code -1, so the page sees a resolved
                // callback rather than an error.
                success(CordovaBasicResponse(-1, "wrong"))

            }.onEach {

                val response = AssembleAuthUrlResponse().apply {
                    code = 0
                    message = "success"
                    result = AssembleAuthUrlResponse.AssembleAuthUrlResult(it)
                }

                success(response)


            }.launchIn(cordova.activity.getCoroutineScope())


        } else {

            val urls = param.urls

            if (!urls.isNullOrEmpty()) {
                {
                    DomainAuth.assembleUrlsWithAuthQueryParams(ctxApp, urls).values.toMutableList()

                }.asFlow().flowOn(Dispatchers.IO).catch {

                    success(CordovaBasicResponse(-1, "wrong"))

                }.onEach {

                    val response = AssembleAuthUrlResponse().apply {
                        code = 0
                        message = "success"
                        // Results from urls fill the second slot of the result with null first,
                        // while the mediaIds branch fills the first slot.
                        result = AssembleAuthUrlResponse.AssembleAuthUrlResult(null, it)
                    }

                    success(response)


                }.launchIn(cordova.activity.getCoroutineScope())

            }

        }
    }

    private fun doConnect(rawArgs: String, needAuth: Boolean, callbackContext: CallbackContext) {
        val requestParams = try {
            // Only the first element of the argument array is read. A missing "url" makes
            // getString throw, which becomes null and then an invalid-arguments error.
            val jsonObject = JSONArray(rawArgs).getJSONObject(0)
            jsonObject?.run {
                NetRequestParams(
                    url = getString("url"),
                    method = optString("method", "GET"),
                    considerSetCookie = optBoolean("consider_set_cookie", false),
                    _timeout = optInt("timeout"),
                    rawData = opt("data"),
                    rawHeader = optJSONObject("header")
                )
            }
        } catch (e: Throwable) {
            null
        }

        // This returns early on bad input, so the code below can treat requestParams as non-null.
        requestParams ?: callbackContext.run {
            errorInvalidArguments()
            return
        }

        threadPool.execute {
            requestParams.needAuth = needAuth

            attachCookiesIfConsider(requestParams)

            val result = HttpURLConnectionCordovaComponent.requestFromCordova(requestParams)!!

            syncCookiesIfConsider(requestParams, result)

            // The status is written under both "statusCode" and "status_code". Multi-valued
            // headers are joined, e.g. ["a=1","b=2"] becomes "a=1; b=2".
            val jsonResult = JSONObject().apply {
                put("statusCode", result.httpStatusCode)
                put("status_code", result.httpStatusCode)
                result.header?.let { header ->
                    put("header", JSONObject(Gson().toJson(header.mapValues { item -> item.value.joinToString("; ") })))
                }
                assembleData(this, result)
            }

            // Only 2xx and 304 succeed. For example, 204 reaches doSuccess, while 302 or 404 reach
            // doError with the same JSON.
            if (result.httpStatusCode !in 200 until 300 && result.httpStatusCode != 304) {
                CordovaHelper.doError(jsonResult, callbackContext)
                return@execute
            }

            CordovaHelper.doSuccess(jsonResult, callbackContext)
        }
    }


    /**
     * Does nothing unless the caller set consider_set_cookie and the response carries a Set-Cookie
     * header.
     */
    private fun syncCookiesIfConsider(requestParams: NetRequestParams, result: HttpResult) {
        if (!requestParams.considerSetCookie) {
            return
        }

        if (result.header == null) {
           return
        }

        val setCookie = result.header["Set-Cookie"] ?: return

        LogUtil.d("[webview][cordova] before handle Set-Cookie, url: ${requestParams.url}")

        //服务器端Set-Cookie
        //有可能有多个domain cookie
        setCookie.forEach {
            WebkitSdkUtil.setCookies(webView.view, requestParams.url, it)
        }
        LogUtil.d("[webview][cordova] Set-Cookie count: ${setCookie.size}")

        LogUtil.d("[webview][cordova] after handle Set-Cookie, url: ${requestParams.url}")

    }

    private fun attachCookiesIfConsider(requestParams: NetRequestParams) {


        // Cookies are read before the flag check, so the webview is queried even when they go
        // unused.
        val cookies = WebkitSdkUtil.getCookies(webView.view, requestParams.url)

        if (!requestParams.considerSetCookie) {
            return
        }

        cookies ?: return

        if (cookies.isEmpty()) {
            return
        }

        LogUtil.d("[webview][cordova][cookie] before request, attach cookie from getCookies   url: ${requestParams.url}")

        if (requestParams.additionalHeader == null) {
            requestParams.additionalHeader = HashMap()
        }
        // Replaces any existing Cookie entry with the split list, e.g. "a=1; b=2" becomes
        // ["a=1","b=2"].
        requestParams.additionalHeader!!["Cookie"] = cookies.split("; ")

    }

    /**
     * The first non-empty source fills "data": the text body, then the byte body, then the error
     * string.
     */
    private fun assembleData(resultJson: JSONObject, result: HttpResult) {
        result.result?.ifEmpty { null }?.run {
            try {
                // A text body that is not a JSON object, such as "[1,2]", fails here and is stored
                // as a plain string.
                resultJson.put("data", JSONObject(this))
            } catch (e: Exception) {
                resultJson.put("data", this)
            }
            return
        }

        result.byteResult?.takeIf { it.isNotEmpty() }?.run {
            // Binary bodies reach the page as Base64 text.
            resultJson.put("data", Base64Util.encode(this))
            return
        }

        result.error?.ifEmpty { null }?.run {
            resultJson.put("data", this)
        }


    }

    override fun onDestroy() {
        // The pool is stopped after the superclass cleanup, and requests still queued are dropped.
        super.onDestroy()
        threadPool.shutdownNow()
    }
}
