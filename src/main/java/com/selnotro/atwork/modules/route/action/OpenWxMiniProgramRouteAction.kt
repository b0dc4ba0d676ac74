/*
 * Launches a WeChat mini program from a route URI's query parameters: type, path, username and an
 * optional appId. When appId is missing, the share appId from the BeeWorks config is used, and the
 * chosen id is stored on WxOrQQPlugin. The request is built on the caller's thread. Ticket
 * substitution in the path runs on an IO coroutine, and the request is sent from the main thread.
 */
package com.selnotro.atwork.modules.route.action

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.api.sdk.app.TicketAsyncNetService
import com.selnotro.atwork.cordova.plugin.WxOrQQPlugin
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.route.model.RouteParams
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.w6s.getCtxApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OpenWxMiniProgramRouteAction(params: RouteParams?) : RouteAction(params) {

    override fun action(context: Context) {
        val routeParams = routeParams
        val uri = routeParams?.uri ?: return
        // If any of type, path or username is missing or empty, the action does nothing, which is
        // also what lets the later !! reads succeed.
        if (TextUtils.isEmpty(uri.getQueryParameter("type"))
                || TextUtils.isEmpty(uri.getQueryParameter("path")) || TextUtils.isEmpty(uri.getQueryParameter("username"))) {
            return
        }

        var appId = uri.getQueryParameter("appId")
        if (TextUtils.isEmpty(appId)) {
            appId = BeeWorks.getInstance().config.beeWorksShare.shareWX?.appId
        }
        WxOrQQPlugin.appId = appId

        val path = uri.getQueryParameter("path")!!
        val type = Integer.parseInt(uri.getQueryParameter("type")!!)
        val username = uri.getQueryParameter("username")!!

        val api = WXAPIFactory.createWXAPI(context, appId)
        val req = WXLaunchMiniProgram.Req()
        // If WeChat is not installed, the action ends with a toast and sends no request.
        if (!api.isWXAppInstalled) {
            AtworkToast.showToast("未安装微信")
            return
        }

        // 0: release, 1: test, otherwise preview
        when (type){
            0 -> req.miniprogramType = 0
            1 -> req.miniprogramType = 1
            else -> req.miniprogramType = 2
        }

        req.userName = username

        GlobalScope.launch(Dispatchers.IO){
            val checkPath = checkTicket(context, path)
            // When no path comes back, req.path stays unset and the request is still sent.
            if (!StringUtils.isEmpty(checkPath)){
                req.path = checkPath
            }

            withContext(Dispatchers.Main){
                api.sendReq(req)
            }
        }

    }

    /**
     * Returns the path unchanged when it has no {{ticket}} placeholder. Returns null when the path
     * is empty or no ticket is fetched. Otherwise it returns the URI-decoded path with each
     * placeholder replaced, e.g. "a%2Fb?t={{ticket}}" with ticket "x" gives "a/b?t=x".
     */
    private fun checkTicket(context: Context, path: String?) : String?{
        if (TextUtils.isEmpty(path)){
            return null
        }
        if (!path!!.contains("{{ticket}}")){
            return path
        }
        val newPath = Uri.decode(path).toString()
        val currentOrg = PersonalShareInfo.getInstance().getCurrentOrg(context)
        val userTicketResultSync =
            TicketAsyncNetService.getUserTicketResultSync(
                getCtxApp(),
                currentOrg,
                null
            )
        if (TextUtils.isEmpty(userTicketResultSync)){
            return null
        }
        //ticket 替换
        return newPath.replace("{{ticket}}", userTicketResultSync!!)
    }
}
