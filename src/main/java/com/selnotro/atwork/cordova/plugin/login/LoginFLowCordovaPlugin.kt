/*
 * Exposes login state to Cordova JavaScript: execute sends four action strings to handlers that
 * reply through the CallbackContext. Status queries reply once, while watchStatusChanged keeps its
 * callback open and pushes LOGIN or LOGOUT events from local broadcasts. A single receiver is held
 * in a field. The first watch call creates it, and unwatch or onDestroy removes it. Success
 * replies carry code 0 with a result payload, and other outcomes use CordovaBasicResponse codes.
 */
package com.selnotro.atwork.cordova.plugin.login

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.selnotro.atwork.cordova.plugin.model.CordovaBasicResponse
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.login.service.HandleLoginService
import com.selnotro.atwork.modules.route.action.RouteAction
import com.w6s.getCtxApp

import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONObject

class LoginFLowCordovaPlugin : CordovaPlugin() {

    /**
     * 获取登陆状态
     */
    private val LOGIN_STATE = "getLoginStatus"

    /**
     * 检查登陆状态
     */
    private val CHECK_LOGIN = "checkLogin"

    /**
     * 监听登陆状态改变
     */
    private val WATCH_STATUS_CHANGED = "watchStatusChanged"

    /**
     * 取消监听登陆状态改变
     */
    private val UNWATCH_STATUS_CHANGED = "unwatchStatusChanged"

    /**
     * The field is non-null only while a watch is registered. It guards against registering twice,
     * and it is the receiver that unwatch removes.
     */
    private var loginStatusChangedBroadcastReceiver: BroadcastReceiver? = null

    companion object {
        /**
         * Builds a new JSONObject on every call. Callers nest it under result or data, so the
         * login replies share this shape.
         */
        fun getLoginStatusData(context: Context) : JSONObject {
            val loginStatusData = JSONObject()





            return loginStatusData
        }
    }

    /**
     * Returns true for the four known actions and false otherwise, which Cordova reports to
     * JavaScript as an invalid action. The rawArgs string is never read.
     */
    override fun execute(action: String, rawArgs: String, callbackContext: CallbackContext): Boolean {
        if (LOGIN_STATE == action) {
            getLoginStatus(cordova.activity, callbackContext)
            return true
        } else if (CHECK_LOGIN == action) {
            checkLogin(cordova.activity, callbackContext)
            return true
        } else if (WATCH_STATUS_CHANGED == action) {
            watchStatusChanged(cordova.activity, callbackContext)
            return true
        } else if (UNWATCH_STATUS_CHANGED == action) {
            unwatchStatusChanged()
            return true
        }

        return false
    }

    /**
     * Unregistering here keeps the receiver, which holds the callback, from outliving the plugin.
     */
    override fun onDestroy() {
        super.onDestroy()
        unwatchStatusChanged()
    }

    private fun getLoginStatus(activity: Activity, context: CallbackContext) {
        // Both branches call success, so a logged-out user comes back as a successful callback
        // with code -1 rather than as an error.
        if (LoginUserInfo.getInstance().isLogin(activity)) {
            val result = JSONObject()
            result.put("code", 0)
            result.put("result", getLoginStatusData(activity))
            context.success(result)
        } else {
            context.success(CordovaBasicResponse(-1, "未登录"))
        }
    }

    private fun watchStatusChanged(activity: Activity, callbackContext: CallbackContext) {
        // A second watch call while one is active registers nothing, and its callbackContext is
        // never answered. The first callback keeps receiving the events.
        if (null == loginStatusChangedBroadcastReceiver) {
            loginStatusChangedBroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    LogUtil.e("event action : " + intent.action)
                    when (intent.action) {
                        "trigger.login" -> {
                            val response = JSONObject()
                            response.put("event", "LOGIN")
                            response.put("data", getLoginStatusData(context))
                            val result = PluginResult(PluginResult.Status.OK, response)
                            // keepCallback leaves the JavaScript callback open, so each later
                            // broadcast can be delivered through it.
                            result.keepCallback = true
                            callbackContext.sendPluginResult(result)
                        }
                        "trigger.logout" -> {
                            val response = JSONObject()
                            response.put("event", "LOGOUT")
                            val result = PluginResult(PluginResult.Status.OK, response)
                            result.keepCallback = true
                            callbackContext.sendPluginResult(result)
                        }

                    }

                }
            }

            // The receiver listens on the LocalBroadcastManager, so only broadcasts sent inside
            // this app process arrive.
            LocalBroadcastManager.getInstance(activity).registerReceiver(loginStatusChangedBroadcastReceiver!!, IntentFilter().apply {
                addAction("trigger.login")
                addAction("trigger.logout")
            })

        }
    }

    private fun unwatchStatusChanged() {
        loginStatusChangedBroadcastReceiver?.let {
            LocalBroadcastManager.getInstance(getCtxApp()).unregisterReceiver(it)
        }
        loginStatusChangedBroadcastReceiver = null
    }


    private fun checkLogin(activity: Activity, callbackContext: CallbackContext) {
        HandleLoginService.checkLogin(activity, object : RouteAction() {
            override fun action(context: Context) {
                val result = JSONObject()
                result.put("code", 0)
                result.put("result", getLoginStatusData(context))
                callbackContext.success(result)
            }

            override fun wrong(context: Context) {
                LogUtil.e("checkLogin wrong  -1")
                callbackContext.success(CordovaBasicResponse(-1, "登陆失败"))
            }

            override fun cancel(context: Context) {
                callbackContext.success(CordovaBasicResponse(-2, "取消登陆"))
            }
        })
    }
}
