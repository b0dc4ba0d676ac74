/*
 * Cordova plugin that lets web content open either a mail compose screen or the main mailbox
 * through W6sAppEmail. execute picks a path from the action name, and unknown actions return false
 * so Cordova treats them as unhandled. Both paths first require the email scope to be enabled.
 * Compose also parses and validates the request and needs a logged-in mailbox before it routes.
 */
package com.selnotro.atwork.cordova.plugin.email

import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.workplus.email.api.model.RouteComposeContext
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.cordova.plugin.email.model.WriteEmailRequest
import com.selnotro.atwork.cordova.plugin.model.CordovaBasicResponse
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.email.RouteMainContext
import com.selnotro.atwork.modules.email.W6sAppEmail
import com.w6s.ctxApp
import kotlinx.coroutines.launch
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin

class EmailCordovaPlugin : CordovaPlugin() {

    override fun execute(action: String, rawArgs: String, callbackContext: CallbackContext): Boolean {
        when (action) {
            "writeEmail" -> {
                // The coroutine on the activity's scope answers the callback later, and returning
                // true only tells Cordova that the action was recognised.
                cordova.activity.getCoroutineScope().launch {
                    writeEmail(rawArgs, callbackContext)
                }

                return true
            }

            "openEmail" -> {
                openEmail(rawArgs, callbackContext)
                return true
            }

            else -> {
                return false
            }

        }
    }

    private suspend fun writeEmail(args: String, callbackContext: CallbackContext) {
        // Arguments that cannot be parsed fail with code -1 and no message.
        val writeEmailRequest: WriteEmailRequest = NetGsonHelper.fromCordovaJson(args, WriteEmailRequest::class.java)
                ?: run {
                    callbackContext.error(CordovaBasicResponse(-1))
                    return
                }

        if (!W6sAppEmail.hasEmailScope(ctxApp)) {
            callbackContext.error(CordovaBasicResponse(-1).apply { message = "域设置邮件已关闭, 请打开后再试!" })
            return
        }

        if (!StringUtils.isEmpty(writeEmailRequest.address) && !writeEmailRequest.isLegal()) {
            callbackContext.error(CordovaBasicResponse(-1))
            return
        }

        val isLogin = W6sAppEmail.isLogin(ctxApp)
        if (!isLogin) {
            // Code 10001 separates the not-logged-in case from the generic -1 failures.
            callbackContext.error(CordovaBasicResponse(10001, "邮箱未登录"))
            return
        }

        // A null address list passes straight through to compose, and success is reported as soon
        // as routing is requested.
        val routeComposeContext = RouteComposeContext(cordova.activity, writeEmailRequest.getAddressList(), content = writeEmailRequest.content)
        W6sAppEmail.routeCompose(routeComposeContext)
        callbackContext.success()
    }

    private fun openEmail(args: String, callbackContext: CallbackContext) {

        if (!W6sAppEmail.hasEmailScope(ctxApp)) {
            callbackContext.error(CordovaBasicResponse(-1).apply { message = "域设置邮件已关闭, 请打开后再试!" })
            return
        }

        // There is no login check here, since routeMain is given isAutoLogin = true instead.
        doOpenEmail()
    }

    private fun doOpenEmail() {

        val routeMainContext = RouteMainContext(cordova.activity, "workplus_email_id", isAutoLogin = true)
        W6sAppEmail.routeMain(routeMainContext)
    }

}
