/*
 * Cordova plugin through which web content writes a log line to the native logger, asks for
 * today's usage duration and reads stored behavior log items. execute maps each action name to a
 * handler and returns false for others. Logging answers at once. The duration and event queries
 * answer later from callbacks. The event query reads the repository on the shared AsyncTask
 * executor, then builds the JSON reply in onPostExecute on the main thread.
 */
package com.selnotro.atwork.cordova.plugin.eventLog

import android.annotation.SuppressLint
import android.os.AsyncTask
import android.text.TextUtils
import com.velbevan.db.service.repository.behavior.BehaviorLogRepository
import com.velbevan.threadGear.AsyncTaskThreadPool
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.cordova.plugin.eventLog.model.GetEventLogsRequest
import com.selnotro.atwork.cordova.plugin.eventLog.model.GetEventLogsResponse
import com.selnotro.atwork.cordova.plugin.eventLog.model.GetTodayUseDurationResponse
import com.selnotro.atwork.cordova.plugin.model.CordovaBasicResponse
import com.selnotro.atwork.infrastructure.model.log.behavior.LogItem
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.infrastructure.utils.Logger
import com.selnotro.atwork.modules.log.service.BehaviorLogService
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONObject

class EventLogPlugin : CordovaPlugin() {

    override fun execute(action: String, rawArgs: String, callbackContext: CallbackContext): Boolean {
        when (action) {
            "log" -> {
                log(rawArgs, callbackContext)

                return true
            }

            "getTodayUseDuration" -> {
                getTodayUseDuration(callbackContext)
                return true
            }

            "getEventLogs" -> {
                getEventLogs(rawArgs, callbackContext)
                return true
            }

            else -> {
                return false
            }
        }
    }


    private fun log(args:String, callbackContext: CallbackContext) {

        try {
            // Expects a JSON array whose first element is an object with a "log" field, e.g.
            // [{"log":"x"}]. Only that first entry is logged and later ones are ignored.
            if (!TextUtils.isEmpty(args) && "[]" != args) {
                val logJson = JSONArray(args)
                if (logJson.length() > 0) {
                    // Every accepted entry is written at error level under the tag CORDOVA_LOG,
                    // whatever its content.
                    Logger.e("CORDOVA_LOG", (logJson.getJSONObject(0).get("log")).toString() )
                    callbackContext.success()
                    return
                }
            }

            // Reached for empty input, a literal "[]" or any array that parses to no elements.
            callbackContext.error()

        } catch (e: Exception) {
            // Malformed JSON, a non-object first element or a missing "log" key all end here and
            // fail the call.
            e.printStackTrace()
            callbackContext.error()
        }
    }

    private fun getTodayUseDuration(callbackContext: CallbackContext) {

        // The duration arrives later as a long and is wrapped in GetTodayUseDurationResponse
        // before being sent back.
        BehaviorLogService.getInstance().countClientVisitDurationToday({ longValue ->
            callbackContext.success(GetTodayUseDurationResponse(longValue))
        })
    }

    @SuppressLint("StaticFieldLeak")
    private fun getEventLogs(args:String, callbackContext: CallbackContext) {

        val getEventLogsRequest = NetGsonHelper.fromCordovaJson(args, GetEventLogsRequest::class.java) ?: run {
            callbackContext.error(CordovaBasicResponse(-1))
            return
        }

        // Requests that fail GetEventLogsRequest.isLegal are rejected with -1 before any database
        // read starts.
        if (!getEventLogsRequest.isLegal()) {
            callbackContext.error(CordovaBasicResponse(-1))
            return
        }

        object: AsyncTask<Void, Void, List<LogItem>>() {

            override fun doInBackground(vararg params: Void?): List<LogItem> {
                // Runs off the main thread on AsyncTaskThreadPool, passing type, from and to to
                // the repository unchanged.
                val list = BehaviorLogRepository.queryLogItems(getEventLogsRequest.type, getEventLogsRequest.from, getEventLogsRequest.to)
                return list
            }

            override fun onPostExecute(result: List<LogItem>) {
                val rawResponse = GetEventLogsResponse(result)
                // The serialised text is parsed back into a JSONObject so that the page receives a
                // JSON object rather than a string.
                val responseJson = JsonUtil.toJsonExpose(rawResponse)

                val jsonObject = JSONObject(responseJson)
                callbackContext.success(jsonObject)
            }

        }.executeOnExecutor(AsyncTaskThreadPool.getInstance())

    }

}
