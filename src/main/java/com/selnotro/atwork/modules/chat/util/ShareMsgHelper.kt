/*
 * Each jump method acts only on a ShareChatMessage and does nothing for null or any other message.
 * It picks a link and a title from the message's bodies and passes them to openUrl. openUrl drops
 * an empty link; otherwise it hands UrlRouteHelper.routeUrl a web view action with sharing turned
 * off.
 */
package com.selnotro.atwork.modules.chat.util

import android.content.Context
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.modules.app.route.UrlRouteHelper

/** Opening what a shared message points to (link, organisation invite, schedule): web addresses in the web view, the app's links through its routes. */
object ShareMsgHelper {

    @JvmStatic
    fun jumpLinkShare(context: Context, message: ChatPostMessage?) {
        val share = message as? ShareChatMessage ?: return
        // The content's url wins, and the link body's mUrl is used only when the content or its
        // url is null. The title always comes from the content.
        openUrl(context, share.content?.url ?: share.mLinkShareBody?.mUrl, share.content?.title)
    }

    @JvmStatic
    fun jumpOrgInvite(context: Context, message: ChatPostMessage?) {
        val share = message as? ShareChatMessage ?: return
        // The invite is read from chatBody under SHARE_MESSAGE. When it is missing or of another
        // type, invite is null and both link and title fall back to the content's.
        val invite = share.chatBody?.get(ShareChatMessage.SHARE_MESSAGE) as? ShareChatMessage.OrgInviteShareBody
        openUrl(context, invite?.mUrl ?: share.content?.url, invite?.mOrgName ?: share.content?.title)
    }

    @JvmStatic
    fun jumpScheduleShare(context: Context, message: ChatPostMessage?) {
        val share = message as? ShareChatMessage ?: return
        openUrl(context, share.content?.url, share.content?.title)
    }

    /** An article of an article message. */
    @JvmStatic
    fun openArticle(context: Context, url: String, title: String?) {
        openUrl(context, url, title)
    }

    private fun openUrl(context: Context, url: String?, title: String?) {
        // A null or empty link opens nothing, whichever jump method supplied it.
        if (url.isNullOrEmpty()) {
            return
        }
        UrlRouteHelper.routeUrl(context, WebViewControlAction.newAction().setUrl(url).setTitle(title).setNeedShare(false))
    }
}
