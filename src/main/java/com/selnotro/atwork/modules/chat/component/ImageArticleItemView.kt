/*
 * Lays out a two-line title that takes the spare width, with a fixed square cover on the right,
 * and binds both from one ArticleItem. refreshView sets the title, loads the cover through the
 * image cache with a placeholder, and replaces the click handler so that a tap opens the item's
 * url.
 */
package com.selnotro.atwork.modules.chat.component

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem
import com.selnotro.atwork.modules.chat.util.ShareMsgHelper
import com.selnotro.atwork.utils.ImageCacheHelper
import com.velbevan.workplus.nanxing.R

/** One article (after the first) of a multi-article message: its title and small cover; a tap opens it. */
class ImageArticleItemView(context: Context, private val session: Session?) : LinearLayout(context) {

    private val tvTitle = TextView(context).apply { id = R.id.tv_title; textSize = 14f; maxLines = 2 }
    private val ivCover = ImageView(context).apply { id = R.id.iv_cover }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(24, 16, 24, 16)
        // Zero width with weight 1 gives the title all the space the cover leaves.
        addView(tvTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // 48 dp in pixels, truncated; a density of 3.0 gives 144 px.
        val size = (48 * resources.displayMetrics.density).toInt()
        addView(ivCover, LayoutParams(size, size))
    }

    fun refreshView(message: ArticleChatMessage?, item: ArticleItem) {
        tvTitle.text = item.title
        ImageCacheHelper.displayImage(item.mCoverUrl, ivCover, ImageCacheHelper.getRectOptions(R.mipmap.loading_history_article_bg))
        // The handler is set again on every bind, so the row opens the item it currently shows;
        // the message argument is not used.
        setOnClickListener {
            // An item with no url makes the tap do nothing.
            val url = item.url ?: return@setOnClickListener
            ShareMsgHelper.openArticle(context, url, item.title)
        }
    }
}
