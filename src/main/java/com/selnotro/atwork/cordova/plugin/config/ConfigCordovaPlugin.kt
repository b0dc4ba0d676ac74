/*
 * Handles page authentication for a web view through three actions. "config" parses the
 * credentials, runs the check on the IO dispatcher, stores the result for the page origin and
 * answers the caller. "ready" succeeds at once if the origin is already authorized; otherwise it
 * holds the callback under the current domain until a later successful "config" releases it.
 * "checkApi" reports whether a named plugin has a given action. The pending-callback map is read
 * and changed only while synchronized on itself.
 */
package com.selnotro.atwork.cordova.plugin.config

import android.app.Activity
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.cordova.plugin.config.model.CheckApiReq
import com.selnotro.atwork.cordova.plugin.config.model.DevInitWithSignatureRequest
import com.selnotro.atwork.cordova.plugin.model.CordovaBasicResponse
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.auth.DomainAuthManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginManager

/**
 * 用于cordova配置相关数据（鉴权）
 *
 */
class ConfigCordovaPlugin : CordovaPlugin() {

    private val ACTION_CONFIG = "config"
    private val ACTION_READY = "ready"
    private val ACTION_CHECK_API = "checkApi"

    /**
     * Maps a domain to its waiting "ready" callbacks. An entry is removed once a successful
     * "config" answers it.
     */
    private val readyCallbackPool = HashMap<String, ArrayList<CallbackContext>>()

    /**
     * Returns true for the three known actions and false for any other, leaving Cordova to reject
     * unknown actions.
     */
    override fun execute(action: String, rawArgs: String, callbackContext: CallbackContext): Boolean {
        if (ACTION_CONFIG == action) {
            handleConfig(this.cordova.activity, this.webView.pluginManager, rawArgs, callbackContext)

            return true
        } else if (ACTION_READY == action) {
            handleReady(this.cordova.activity, this.webView.pluginManager, rawArgs, callbackContext)

            return true
        } else if (ACTION_CHECK_API == action) {
            checkApi(rawArgs, callbackContext)
            return true
        }

        return false
    }

    /**
     * Pending "ready" callbacks are dropped here and never answered.
     */
    override fun onDestroy() {
        super.onDestroy()

        synchronized(readyCallbackPool) {
            readyCallbackPool.clear()
        }
    }

    private fun handleReady(activity: Activity, manager: PluginManager, rawArgs: String, callbackContext: CallbackContext) {
        // The check and the enqueue share the lock used by the release in handleConfig, so a
        // concurrent release can't run between them.
        synchronized(readyCallbackPool) {
            if (manager.isDomainAuthOK(manager.currentOrigin)) {
                callbackContext.success()

                return
            }

            val pool = readyCallbackPool
            // Appends to the domain's list or creates it. Duplicate calls are kept, and each one
            // gets its own success later.
            pool[manager.currentDomain]?.add(callbackContext) ?: let {
                val entry = ArrayList<CallbackContext>()
                entry.add(callbackContext)

                pool[manager.currentDomain] = entry
            }
        }

    }

    private fun handleConfig(activity: Activity, manager: PluginManager, rawArgs: String, callbackContext: CallbackContext) {

        // A null result means the arguments could not be parsed, answered with code -10.
        val dataRequest = NetGsonHelper.fromCordovaJson(rawArgs, DevInitWithSignatureRequest::class.java)
        LogUtil.e("[鉴权流程] handleConfig 入参 : $dataRequest")
        if (null == dataRequest) {
            callbackContext.error(CordovaBasicResponse(-10, "参数有误"))
            return
        }

        // Captured before the async work, so recording and release use the page as it was when
        // "config" was called.
        val currentOrigin = manager.currentOrigin
        val currentDomain = manager.currentDomain

        flow {
            val authResult = doDomainAuth(activity, dataRequest)

            // The result is recorded for the origin before it is emitted, so it is stored ahead of
            // the release step below.
            manager.authDomain(currentOrigin, authResult)

            emit(authResult)

        }.flowOn(Dispatchers.IO)
                .catch { e ->

                    LogUtil.e("[鉴权流程] domainAuth ${e.localizedMessage}")
                    // Only upstream errors reach here, including the NullPointerException from
                    // missing signature fields. The flow then ends without running either onEach.
                    callbackContext.error(CordovaBasicResponse(-1, "鉴权失败"))
                }
                .onEach { authResult ->

                    LogUtil.e("[鉴权流程] domainAuth 结果最终匹配: $authResult")
                    // True answers code 0. False answers -1, the same as a thrown error.
                    if (authResult) {
                        callbackContext.success(CordovaBasicResponse(0, "授权成功"))

                    } else {
                        callbackContext.error(CordovaBasicResponse(-1, "鉴权失败"))

                    }
                }.onEach { authResult ->
                    if (authResult) {

                        // Only on success: every waiting callback for the captured domain
                        // succeeds, then the entry is removed. A failure leaves them waiting.
                        synchronized(readyCallbackPool) {
                            readyCallbackPool[currentDomain]?.apply {

                                forEach { it.success() }
                            }
                            readyCallbackPool.remove(currentDomain)
                        }
                    }

                }
                .launchIn(activity.getCoroutineScope())
    }


    /**
     * Checks run in order: bad args give -10, an unknown service -999, an unknown method -1000,
     * and otherwise 0.
     */
    private fun checkApi(rawArgs: String, callbackContext: CallbackContext) {
        val req = NetGsonHelper.fromCordovaJson(rawArgs, CheckApiReq::class.java)
        if (null == req) {
            callbackContext.error(CordovaBasicResponse(-10, "参数有误"))
            return
        }

        val plugin = this.webView.pluginManager.getPlugin(req.service)

        if (null == plugin) {
            callbackContext.error(CordovaBasicResponse(-999, "Cordova插件${req.service}不存在"))
            return
        }

        if (!plugin.actions.contains(req.method)) {
            callbackContext.error(CordovaBasicResponse(-1000, "Cordova插件${req.service}方法${req.method}不存在"))
            return
        }

        callbackContext.success(CordovaBasicResponse(0, "Cordova插件${req.service}方法${req.method}已存在"))
    }


    /**
     * With accessSecret set, the key/secret check is used. Otherwise timestamp, nonce and
     * signature must all be non-null, or the !! throws.
     */
    private fun doDomainAuth(activity: Activity, request: DevInitWithSignatureRequest): Boolean {

        return request.accessSecret?.let {

            val appKey = request.accessKey
            val accessSecret = it

            DomainAuthManager.doDomainAuth(activity, appKey, accessSecret )
        } ?: request.run {
            val accessKey = this.accessKey
            val timeStamp = this.timestamp!!
            val nonce = this.nonce!!
            val signature = this.signature!!

            DomainAuthManager.doDomainAuth(activity, accessKey, timeStamp, nonce, signature)
        }
    }
}
