/*
 * Extension functions on WebViewControlAction for the colleague circle. Each one takes an entry
 * URL template from ColleagueCircleWidgetManager, fills it through the RouteUrlReplacer functions,
 * then sets the URL and the widget's local data path. Each returns the action so calls can be
 * chained. A missing template becomes "", so the action then gets an empty URL.
 */
package com.selnotro.atwork.modules.circle

import android.content.Context

import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.circle.service.ColleagueCircleWidgetManager

/**
 * The org code comes from the current org stored for this context, not from a parameter.
 */
fun WebViewControlAction.setColleagueCircleMainEntryUrl(context: Context): WebViewControlAction {
    val mainEntryUrl = ColleagueCircleWidgetManager.getColleagueCircleWidgetMainEntry() ?: ""
    return setUrl(replaceColleagueCircleEntryUrl(mainEntryUrl, PersonalShareInfo.getInstance().getCurrentOrg(context)))
        .setLocalReleaseDataPath(ColleagueCircleWidgetManager.getColleagueCircleWidgetDataPath())
}

/**
 * The caller supplies orgCode here, unlike the main entry, which reads the current org.
 */
fun WebViewControlAction.setColleagueCircleDetailEntryUrl(userId: String, domainId: String, username: String, orgCode: String): WebViewControlAction {
    return setUrl(replaceColleagueCircleDetailEntryUrl(ColleagueCircleWidgetManager.getColleagueCircleWidgetDetailEntry() ?: "", userId, domainId, username, orgCode))
        .setLocalReleaseDataPath(ColleagueCircleWidgetManager.getColleagueCircleWidgetDataPath())
}

/**
 * The data path is set on whatever setUrl returns, the same chaining used by the other two
 * entries.
 */
fun WebViewControlAction.setColleagueCircleShareEntryUrl(summary: String, orgCode: String, icon: String, shareUrl: String, forwardMode: String): WebViewControlAction {
    return setUrl(replaceColleagueCircleShareEntryUrl(ColleagueCircleWidgetManager.getColleagueCircleWidgetShareEntry() ?: "", summary, orgCode, icon, shareUrl, forwardMode))
        .setLocalReleaseDataPath(ColleagueCircleWidgetManager.getColleagueCircleWidgetDataPath())
}
