/*
 * Opens a meeting detail page in a web view when the route URI has type wp_meet and action detail.
 * action hands the route's URI to the check, and the check passes it to the page builder. The
 * builder reads meeting_no and adds it to the base web address as a hash route. It then passes
 * that address through the template helper and routes it with close, share and status-bar options.
 */
package com.selnotro.atwork.modules.meeting.route

import android.content.Context
import android.net.Uri

import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.modules.app.route.UrlRouteHelper
import com.selnotro.atwork.modules.chat.util.TemplateHelper
import com.selnotro.atwork.modules.route.action.RouteAction
import com.selnotro.atwork.modules.route.model.RouteParams
import com.selnotro.meet.api.util.WpMeetUtils

class DetailWpMeetRouteAction(routeParams: RouteParams) : RouteAction(routeParams) {

    override fun action(context: Context) {
        showDetailWpMeet(context)
    }

    private fun showDetailWpMeet(activity: Context) {
        this.routeParams?.uri?.let {
            val action = it.getQueryParameter("type")
            val target = it.getQueryParameter("action")

            // Both comparisons ignore case, so type=WP_MEET&action=Detail also matches, and any
            // other pair does nothing.
            if ("wp_meet".equals(action, true) && "detail".equals(target, true)) {
                shoqWpMeetDetail(it, activity)
            }
        }
    }

    private fun shoqWpMeetDetail(targetUri: Uri, activity: Context) {
        val meetingNo = targetUri.getQueryParameter("meeting_no")

        // Without meeting_no no page opens, though an empty value still gets through.
        if (meetingNo == null) {
            return
        }

        // With meeting_no=42 the base address gets #/detail?no=42 appended, and the value is
        // joined as is, without encoding.
        val url = WpMeetUtils.getWpMeetWebBasicUrl() + "#/detail?no=" + meetingNo
        val newUrl = TemplateHelper.getActionUrl(url);

        val action = WebViewControlAction.newAction()
            .setUrl(newUrl)
            .setNeedClose(true)
            .setNeedShare(true)
            .setNeedChangeStatusBar(true)

        UrlRouteHelper.routeUrl(activity, action)
    }
}
