/*
 * Turns an article item's cover into an address that can be loaded, and opens the item's link in
 * the app's web view. The item itself and the app bundle travel with the request.
 */
package com.selnotro.atwork.modules.chat.util

import android.content.Context
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.utils.ImageCacheHelper

/**
 * 图文(文章)消息的条目: 封面地址, 以及点击后在网页里打开
 */
object ArticleItemHelper {

    /** 封面: 是网址时直接用, 否则当作 mediaId 取媒体地址 */
    @JvmStatic
    fun getCoverUrl(articleItem: ArticleItem?): String {
        val cover = articleItem?.mCoverUrl
        // A null item or an empty cover gives an empty string, never null, so callers can use the
        // result as it is.
        if (cover.isNullOrEmpty()) {
            return ""
        }
        if (cover.startsWith("http://") || cover.startsWith("https://") || cover.startsWith("file://")) {
            return cover
        }
        return ImageCacheHelper.getMediaUrl(cover)
    }

    /** 在网页里打开文章, 带上文章(用于分享)与所属应用 */
    @JvmStatic
    fun openArticleItem(context: Context, message: ArticleChatMessage?, bundles: AppBundles?, articleItem: ArticleItem) {
        val url = articleItem.url
        // An item without a link does nothing when tapped: no screen opens and no error is shown.
        if (url.isNullOrEmpty()) {
            return
        }
        val action = WebViewControlAction.newAction()
            .setUrl(url)
            .setTitle(articleItem.title)
            .setArticleItem(articleItem)
        // The app bundle is attached only when the caller passes one.
        if (null != bundles) {
            action.setAppBundle(bundles)
        }
        context.startActivity(WebViewActivity.getIntent(context, action))
    }
}
