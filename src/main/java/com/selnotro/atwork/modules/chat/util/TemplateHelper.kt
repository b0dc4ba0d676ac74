package com.selnotro.atwork.modules.chat.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.infrastructure.manager.OrganizationSettingsManager
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.TemplateMessage
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.app.route.UrlRouteHelper
import com.selnotro.meet.api.util.WpMeetUtils
import com.w6s.ctxApp

/**
 * Template (card) messages' action links: the placeholders "{{key}}" of a link are filled with the
 * message's template data and the signed-in user ({{user_id}}, {{domain_id}}, {{access_token}};
 * the token only for a link to the app's own server, else it is left empty), and the link opens
 * in the web view.
 */
object TemplateHelper {

    @JvmStatic
    @JvmOverloads
    fun getActionUrl(url: String, templateDatas: Any? = null): String {
        var result = url
        (templateDatas as? Iterable<*>)?.filterIsInstance<TemplateMessage.TemplateData>()?.forEach { data ->
            data.key?.let { key -> result = result.replace("{{$key}}", data.value ?: "") }
        }
        val loginUserInfo = LoginUserInfo.getInstance()
        result = result.replace("{{user_id}}", loginUserInfo.getLoginUserId(ctxApp) ?: "")
            .replace("{{domain_id}}", loginUserInfo.getLoginUserDomainId(ctxApp) ?: "")
            .replace("{{access_token}}", if (isOwnHost(result)) loginUserInfo.getLoginUserAccessToken(ctxApp) ?: "" else "")
        return result
    }

    /** Whether the link goes to a host of the app's own server: its API, meeting web or the org's meeting page. */
    private fun isOwnHost(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        val meetingUrl = OrganizationSettingsManager.getInstance().getBeeWorksMeetingBasicUrl(PersonalShareInfo.getInstance().getCurrentOrg(ctxApp))
        return listOfNotNull(UrlConstantManager.getInstance().getApiUrl(), WpMeetUtils.getWpMeetWebBasicUrl(), meetingUrl)
            .any { host.equals(Uri.parse(it).host, ignoreCase = true) }
    }

    /** Opens the filled link (an app link, e.g. a meeting's enter link, goes to its route); the session (when given) names the page. No link, nothing opens. */
    @JvmStatic
    fun routeWebview(context: Context, url: String?, templateDataList: Any?, source: Any?) {
        if (url.isNullOrEmpty()) return
        val action = WebViewControlAction.newAction()
            .setUrl(getActionUrl(url, templateDataList))
            .setNeedShare(false)
        (source as? Session)?.name?.let { action.setTitle(it) }
        if (UrlRouteHelper.routeSchemaUrl(context, action.mUrl)) return
        val intent = WebViewActivity.getIntent(context, action)
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
