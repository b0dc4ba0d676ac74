/*
 * Picks the link used when sharing an article: the configured deeplink template with its route url
 * filled in, or else the plain url.
 */
package com.selnotro.atwork.modules.app

import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem

fun ArticleItem.getShareUrl(): String {
    val regex = DomainSettingsManager.getInstance().getEnvSettingValueOrNull("SHARE_DEEPLINK_PATTERN")?.let {
        Regex(it)
    }
    // When SHARE_DEEPLINK_PATTERN is set, a url that does not fully match it is shared as is; with
    // no pattern this check is skipped.
    if (regex?.matches(url) == false) {
        return url
    }

    val routeUrl = this.routeUrl ?: return url

    val deeplink = BeeWorks.getInstance().config.beeWorksShare.deeplink
    if (!deeplink.isNullOrEmpty()) {
        return deeplink.replace("{{routeUrl}}", routeUrl)
    }

    return url
}
