/*
 * Builds the history row for an article message: the base class fills in the time, then each
 * article becomes an ArticleHistorySubView in vArticleRoot. When the message has more than
 * COLLAPSE_SHOW_COUNT articles and its collapse flag is set, only the first three are shown, and
 * an expand row reports how many remain. Tapping that row clears the flag on the message and
 * reruns refreshView, which then lists every article.
 */
package com.selnotro.atwork.modules.chat.component.history

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ItemMessageHistoryArticlesViewBinding
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleChatMessage
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.w6s.ctxApp

class ArticleHistoryItemView : BasicHistoryItemView {

    val binding = inflate(ItemMessageHistoryArticlesViewBinding::inflate)

    override fun getTimeView(): TextView? = binding.tvTime


    constructor(context: Context) : super(context) {}


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}


    override fun refreshView(fragment: Fragment, message: ChatPostMessage, bundles: AppBundles?) {
        super.refreshView(fragment, message, bundles)

        // Cleared first because refreshView runs again on expand and on rebinding; otherwise the
        // old rows would stay and repeat.
        binding.vArticleRoot.removeAllViews()

        when(message) {
            is ArticleChatMessage -> {
                message.articles.forEachIndexed { index, article ->
                    if(!isCollapse(message) || index < COLLAPSE_SHOW_COUNT) {
                        binding.vArticleRoot.addView(ArticleHistorySubView(context).apply {
                            refreshView(context, message, bundles, article)
                        })
                    } else {
                        // This only skips the current article; forEachIndexed still visits the
                        // rest, so nothing past index 2 is added while collapsed.
                        return@forEachIndexed
                    }
                }

                if(isCollapse(message)) {
                    binding.vArticleRoot.addView(ArticleHistoryExpandView(context).apply {
                        // Counts the hidden articles: with 5 articles, 3 rows are shown and the
                        // label receives 2.
                        contentView.text = ctxApp.getString(
                            R.string.app_article_left,
                            message.articles.size - COLLAPSE_SHOW_COUNT
                        )

                        setOnClickListener {
                            message.mIsCollapse = false
                            refreshView(fragment, message, bundles)
                        }

                    })
                }
            }
        }
    }

    private fun isCollapse(message: ArticleChatMessage): Boolean {
        // Exactly three articles never collapse, so all of them show with no expand row, whatever
        // mIsCollapse holds.
        return message.articles.size > COLLAPSE_SHOW_COUNT && message.mIsCollapse
    }

    private fun getDisplayImageOptions(): DisplayImageOptions {
        val builder = DisplayImageOptions.Builder()
        builder.cacheOnDisk(true)
        builder.cacheInMemory(true)
        builder.showImageOnLoading(R.mipmap.loading_history_article_bg)
        builder.showImageForEmptyUri(R.mipmap.loading_history_article_bg)
        builder.showImageOnFail(R.mipmap.loading_history_article_bg)
        return builder.build()
    }

    companion object {

        private const val COLLAPSE_SHOW_COUNT = 3
    }

}
