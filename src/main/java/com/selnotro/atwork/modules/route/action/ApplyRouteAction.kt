/*
 * Handles the organization-apply route. It asks OrganizationManager which organizations the
 * logged-in user administers and chooses a screen by their count. Several organizations open the
 * applying list. Exactly one opens that organization's apply web page, while a background thread
 * marks its pending apply notices as read and refreshes the session list. None starts nothing.
 */
package com.selnotro.atwork.modules.route.action

import android.content.Context
import android.content.Intent
import com.velbevan.db.service.repository.UnreadMessageRepository
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.newmessage.post.notify.OrgNotifyMessage
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.manager.OrganizationManager
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.service.ChatService
import com.selnotro.atwork.modules.chat.util.SessionRefreshHelper
import com.selnotro.atwork.modules.organization.activity.OrgApplyingActivity
import com.selnotro.atwork.modules.route.model.RouteParams
import java.util.concurrent.Executors

class ApplyRouteAction(routeParams: RouteParams?) : RouteAction(routeParams) {

    override fun action(context: Context) {
        OrganizationManager.getInstance().queryLoginAdminOrg(context, object : OrganizationManager.OnQueryLoginAdminOrgSyncListener{
            override fun onSuccess(orgCodeList: List<String>) {
                // Example: ["a","b"] opens OrgApplyingActivity, ["a"] opens the web page for "a",
                // and [] returns from onSuccess before startActivity is reached.
                val intent: Intent = if (orgCodeList.size > 1) {
                    OrgApplyingActivity.getIntent(context)
                } else if (orgCodeList.isEmpty()) {
                    return
                } else {
                    val orgCode = orgCodeList[0]
                    // The apply URL template is filled with the org code first and the domain id
                    // second.
                    val url = String.format(UrlConstantManager.getInstance().applyOrgsUrl, orgCode, AtworkConfig.DOMAIN_ID)
                    val action = WebViewControlAction.newAction().setUrl(url).setNeedShare(false)

                    val webViewIntent = WebViewActivity.getIntent(context, action)
                    // Receipts and unread cleanup run on a new single-thread executor, so the web
                    // page opens without waiting for the receipt send and the repository updates.
                    Executors.newSingleThreadExecutor().execute {
                        val session = Session()
                        session.identifier = routeParams?.from
                        session.mDomainId = AtworkConfig.DOMAIN_ID
                        session.type = SessionType.toType(routeParams?.type)
                        // Receipts are sent for this org's unread apply messages before those
                        // unread records are removed, because removing them first would leave no
                        // ids to acknowledge.
                        ChatService.sendSessionReceiptsSync(context, session, HashSet(UnreadMessageRepository.getInstance().queryUnreadOrgApplyCountByOrgCode(orgCode)))
                        UnreadMessageRepository.getInstance().removeUnreadOrg(orgCode)


                        // The org notification session may not exist, hence the null-safe
                        // clearUnread.
                        val orgSession = ChatSessionDataWrap.getInstance().getSessionSafely(OrgNotifyMessage.FROM, null)
                        orgSession?.clearUnread()

                        SessionRefreshHelper.notifyRefreshSessionAndCount()
                    }

                    webViewIntent
                }


                context.startActivity(intent)
            }
        })
    }
}
