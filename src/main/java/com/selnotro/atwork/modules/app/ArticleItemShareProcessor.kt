/*
 * Fills in an article's routeUrl with a scheme link that either opens the article url directly or
 * opens a given app at that url. The WebViewActivity extension turns the callback-style app lookup
 * into a suspend call, runs it in the activity's coroutine scope and then hands the item to the
 * block.
 */
package com.selnotro.atwork.modules.app

import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.ktx.coroutine.toCoroutine0Function
import com.velbevan.ktx.url.urlEncode
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.auth.DomainAuthManager
import kotlinx.coroutines.launch

fun WebViewActivity.process(originalArticleItem: ArticleItem, getAppHandler: ((App?) -> Unit) -> Unit, blockArticleItem: (ArticleItem) -> Unit) {
    getCoroutineScope().launch {
        val processed = process(originalArticleItem, getAppHandler.toCoroutine0Function())
        blockArticleItem(processed)
    }
}

/**
 * Mutates the given item in place and returns that same item.
 */
suspend fun process(item: ArticleItem, function: suspend () -> App?): ArticleItem {
    val app = function()
    // The scheme falls back to "workplus" when none is configured.
    val scheme = BeeWorks.getInstance().config.scheme ?: "workplus"
    if (null == app) {
        val url = getTargetUrl(item)
        // With no app, the encoded target url goes into an openlink route.
        item.routeUrl = scheme + "://" + "openlink?url=" + url.urlEncode()
        return item
    }

    val id = app.id
    val orgCode = app.mOrgId

    val url = getTargetUrl(item)
    item.routeUrl = scheme + "://" + "openApp?id=${id}&orgCode=${orgCode}&routeUrl=${url.urlEncode()}"
    return item
}

private fun getTargetUrl(item: ArticleItem): String {
    if (item.url.startsWith("file://")) {
        val domain = DomainAuthManager.findDomain(item.url)
        if (domain != null) {
            return "local://" + item.url.substring(domain.length)
        }
        return item.url
    }
    return item.url
}
