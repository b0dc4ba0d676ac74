/*
 * Gets a token for the login user and hands it to a web-app caller. On a pool thread it formats
 * the login user's access token into the token URL, sends a GET, and on a network success parses
 * the body into a BasicResponseJSON. On the main thread the result text's "token" goes to the
 * listener; any failure goes to the shared error handler.
 */
package com.selnotro.atwork.api.sdk.cordova

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import com.selnotro.atwork.api.sdk.NetWorkFailListener
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.api.sdk.util.NetWorkHttpResultHelper
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.velbevan.threadGear.AsyncTaskThreadPool
import org.json.JSONObject

/** What web apps (cordova plug-ins) ask the server for the login user. Listener calls come on the main thread. */
object CordovaAsyncNetService {

    /** A signed token (JWT) that names the login user to a web app. */
    interface GetUserTokenListener : NetWorkFailListener {
        fun getUserTokenSuccess(jwtToken: String)
    }

    @SuppressLint("StaticFieldLeak")
    @JvmStatic
    fun getUserToken(context: Context, listener: GetUserTokenListener) {
        object : AsyncTask<Void, Void, HttpResult>() {
            override fun doInBackground(vararg params: Void?): HttpResult {
                val url = String.format(UrlConstantManager.getInstance().userJwtToken(), LoginUserInfo.getInstance().getLoginUserAccessToken(context))
                return HttpURLConnectionComponent.getInstance().getHttp(url).apply {
                    if (isNetSuccess) {
                        // Parsing happens on the background thread, so onPostExecute only reads
                        // the response that is already parsed.
                        result(NetGsonHelper.fromNetJson(result, BasicResponseJSON::class.java))
                    }
                }
            }

            override fun onPostExecute(result: HttpResult) {
                // A failed request and a success with no result text both end in the error
                // handler. Only a non-null text reaches the JSON parsing.
                val resultText = if (result.isRequestSuccess) NetWorkHttpResultHelper.getResultText(result.result) else null
                if (null == resultText) {
                    NetworkHttpResultErrorHandler.handleHttpError(result, listener)
                    return
                }
                // JSONObject throws JSONException when the text is not a JSON object or has no
                // "token" key, and nothing here catches it.
                listener.getUserTokenSuccess(JSONObject(resultText).getString("token"))
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }
}
