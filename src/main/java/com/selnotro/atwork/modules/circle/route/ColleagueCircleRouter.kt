/*
 * Builds web-view launch actions for the colleague circle pages (main, a user's detail, and share)
 * and starts them behind biometric protection. Each public entry first goes through
 * ColleagueCircleWidgetManager.checkWidgetRelease. Its callback then sets the page URL on a fresh
 * WebViewControlAction and passes it to routeColleagueCircle. That function adds the shared flags
 * and wraps the WebViewActivity intent in a BiometricAuthenticationRouteAction. The ArticleItem
 * share overload works out the icon and encodes the text before delegating to the string overload.
 */
@file:JvmName("ColleagueCircleRouter")

package com.selnotro.atwork.modules.circle.route

import android.content.Context
import android.net.Uri

import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.model.biometricAuthentication.BiometricAuthenticationProtectItemType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.biometricAuthentication.route.BiometricAuthenticationRouteAction
import com.selnotro.atwork.modules.biometricAuthentication.route.BiometricAuthenticationRouter
import com.selnotro.atwork.modules.circle.setColleagueCircleDetailEntryUrl
import com.selnotro.atwork.modules.circle.setColleagueCircleMainEntryUrl
import com.selnotro.atwork.modules.circle.setColleagueCircleShareEntryUrl
import com.selnotro.atwork.modules.circle.service.ColleagueCircleWidgetManager
import com.selnotro.atwork.modules.route.model.ActivityInfo

fun routeColleagueCircleMain(context: Context) {
    ColleagueCircleWidgetManager.checkWidgetRelease(context) {
        val action = WebViewControlAction.newAction()
            .setColleagueCircleMainEntryUrl(context)

        routeColleagueCircle(context, action)
    }
}


fun routeColleagueCircleDetail(context: Context, userId: String, domainId: String, username: String, orgCode: String) {
    ColleagueCircleWidgetManager.checkWidgetRelease(context) {
        val action = WebViewControlAction.newAction()
            .setColleagueCircleDetailEntryUrl(userId, domainId, username, orgCode)

        routeColleagueCircle(context, action)
    }
}

fun routeColleagueCircleShare(context: Context, orgCode: String, itemData: ArticleItem) {
    // Any cover media id that StringUtils.isEmpty treats as empty becomes "", so the next check
    // only compares against one empty form.
    val coverMediaId: String = if(StringUtils.isEmpty(itemData.coverMediaId)) { "" } else { itemData.coverMediaId }
    val url: String = if (StringUtils.isEmpty(coverMediaId) && !StringUtils.isEmpty(itemData.mCoverUrl)) {
        itemData.mCoverUrl
    } else {
        coverMediaId
    }

    // Characters in the second argument are left as they are, so an existing "%xx" escape is not
    // encoded again, while a space becomes %20. A null title is sent as "".
    val summary = Uri.encode(itemData.title?:"", "@&=*+-_.,:!?()/~'%")
    val shareUrl = Uri.encode(itemData.url, "@&=*+-_.,:!?()/~'%")
    routeColleagueCircleShare(context, summary, orgCode, url, shareUrl, itemData.mForwardMode)
}

fun routeColleagueCircleShare(context: Context, summary: String, orgCode: String, icon: String, shareUrl: String, forwardMode: String) {
    ColleagueCircleWidgetManager.checkWidgetRelease(context) {
        val action = WebViewControlAction.newAction()
            .setColleagueCircleShareEntryUrl(summary, orgCode, icon, shareUrl, forwardMode)
        routeColleagueCircle(context, action)
    }
}

/**
 * This is the common tail for all three pages. It fixes the web-view flags, then lets
 * BiometricAuthenticationRouter decide whether to open the intent or ask for authentication first.
 */
private fun routeColleagueCircle(context: Context, action: WebViewControlAction) {
    action.setNeedClose(false)
        .setNeedShare(false)
        .setFrom(3)


    val lockKeys = ListUtil.makeSingleList(BiometricAuthenticationProtectItemType.CIRCLE.transferToActivityTag())
    // The activity name matches the widget name used in ColleagueCircleDefaultWidgetConfig. The
    // single lock key ties this screen to the CIRCLE protection item.
    val activityInfo = ActivityInfo(null, "colleagueCircle", lockKeys)
    val biometricAuthenticationRouteAction = BiometricAuthenticationRouteAction(activityInfo, WebViewActivity.getIntent(context, action))
    BiometricAuthenticationRouter.route(context, biometricAuthenticationRouteAction)
}
