package com.selnotro.atwork.api.sdk.app

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.api.sdk.util.NetWorkHttpResultHelper
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.velbevan.threadGear.AsyncTaskThreadPool
import org.json.JSONObject

/**
 * User tickets: one-time codes issued by the server for the login user in an organisation, which
 * web apps, notices and meeting services exchange for the user. The listener calls come on the
 * main thread.
 */
object TicketAsyncNetService {

    private const val DEFAULT_TIMEOUT = 30 * 1000

    /** A ticket for the organisation (the current one when orgCode is null). */
    @JvmStatic
    fun getUserTicket(context: Context, orgCode: String? = null, timeout: Int = DEFAULT_TIMEOUT, getUserTicketListener: GetUserTicketListener) {
        request(context, getUserTicketListener, { queryUserTicketSync(context, orgCode, timeout) }) {
            getUserTicketListener.getUserTicketSuccess(JSONObject(it).getString("ticket"))
        }
    }

    /** A ticket for the current organisation. */
    @JvmStatic
    fun getUserTicket(context: Context, listener: GetUserTicketListener) {
        getUserTicket(context, null, DEFAULT_TIMEOUT, listener)
    }

    /** count tickets at once (one per web page to open), for the current organisation. */
    @JvmStatic
    fun getUserTickets(context: Context, count: Int, listener: BaseNetWorkListener<List<String>>) {
        request(context, listener, {
            val url = String.format(UrlConstantManager.getInstance().userTickets(), currentOrg(context, null), count, token(context))
            HttpURLConnectionComponent.getInstance().getHttp(url).parsed()
        }) {
            val array = JSONObject(it).getJSONArray("tickets")
            listener.onSuccess((0 until array.length()).map { i -> array.getString(i) })
        }
    }

    /** The ticket, or null when the server gives none; blocks: call it off the main thread. */
    @JvmStatic
    fun getUserTicketResultSync(context: Context, orgCode: String?, timeout: Int?): String? {
        val result = queryUserTicketSync(context, orgCode, timeout ?: DEFAULT_TIMEOUT)
        if (!result.isRequestSuccess) {
            return null
        }
        return NetWorkHttpResultHelper.getResultText(result.result)?.let { JSONObject(it).optString("ticket", null) }
    }

    private fun queryUserTicketSync(context: Context, orgCode: String?, timeout: Int): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().userTicket(), currentOrg(context, orgCode), token(context))
        return HttpURLConnectionComponent.getInstance().getHttp(url, timeout).parsed()
    }

    private fun HttpResult.parsed(): HttpResult = apply {
        if (isNetSuccess) {
            result(NetGsonHelper.fromNetJson(result, BasicResponseJSON::class.java))
        }
    }

    private fun currentOrg(context: Context, orgCode: String?): String? = orgCode ?: PersonalShareInfo.getInstance().getCurrentOrg(context)

    private fun token(context: Context): String? = LoginUserInfo.getInstance().getLoginUserAccessToken(context)

    @SuppressLint("StaticFieldLeak")
    private fun request(context: Context, listener: com.selnotro.atwork.api.sdk.NetWorkFailListener, call: () -> HttpResult, onResult: (String) -> Unit) {
        object : AsyncTask<Void, Void, HttpResult>() {
            override fun doInBackground(vararg params: Void?): HttpResult = call()

            override fun onPostExecute(result: HttpResult) {
                // A successful reply carries the ticket(s) in its "result" member.
                val resultText = if (result.isRequestSuccess) NetWorkHttpResultHelper.getResultText(result.result) else null
                if (null == resultText) {
                    NetworkHttpResultErrorHandler.handleHttpError(result, listener)
                    return
                }
                onResult(resultText)
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }
}
