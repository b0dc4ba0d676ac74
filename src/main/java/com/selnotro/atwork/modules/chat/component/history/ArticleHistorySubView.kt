/*
 * Shows one article as a row with its title and cover image, and opens that article through
 * ArticleItemHelper when the row is tapped.
 */
package com.selnotro.atwork.modules.chat.component.history

import android.content.Context
import android.widget.LinearLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ItemMessageHistoryArticleViewBinding
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem
import com.selnotro.atwork.modules.chat.util.ArticleItemHelper
import com.selnotro.atwork.utils.ImageCacheHelper
import com.nostra13.universalimageloader.core.DisplayImageOptions

class ArticleHistorySubView : LinearLayout {

    val binding = inflate(ItemMessageHistoryArticleViewBinding::inflate)


    constructor(context: Context) : super(context) {}

    /**
     * The message may be null; it is passed unchanged to openArticleItem, along with bundles and
     * the context given here rather than the view's own.
     */
    fun refreshView(context: Context, message: ArticleChatMessage?, bundles: AppBundles?, articleItem: ArticleItem) {

        binding.tvContent.text = articleItem.title
        // The cover URL comes from ArticleItemHelper, not straight from the item.
        ImageCacheHelper.displayImage(ArticleItemHelper.getCoverUrl(articleItem), binding.ivCover, getDisplayImageOptions())

        binding.vRoot.setOnClickListener {
            ArticleItemHelper.openArticleItem(context, message, bundles, articleItem)
        }
    }
    /**
     * Caches on disk and in memory, and uses the same placeholder image while loading, for an
     * empty URL and on failure.
     */
    private fun getDisplayImageOptions(): DisplayImageOptions {
        val builder = DisplayImageOptions.Builder()
        builder.cacheOnDisk(true)
        builder.cacheInMemory(true)
        builder.showImageOnLoading(R.mipmap.loading_history_article_bg)
        builder.showImageForEmptyUri(R.mipmap.loading_history_article_bg)
        builder.showImageOnFail(R.mipmap.loading_history_article_bg)
        return builder.build()
    }
}
