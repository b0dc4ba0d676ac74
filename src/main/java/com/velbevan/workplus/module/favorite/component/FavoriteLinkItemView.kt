/*
 * Renders a favorited link share as an image, a title and a summary, all taken from the
 * share_message object in the favorite's JSON data. The image loads through ImageCacheHelper with
 * the options from getRectOptions, and the summary falls back through several fields.
 */
package com.velbevan.workplus.module.favorite.component

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage
import com.selnotro.atwork.utils.ImageCacheHelper
import com.selnotro.atwork.utils.ImageViewUtil
import com.nostra13.universalimageloader.core.DisplayImageOptions

import org.json.JSONObject

class FavoriteLinkItemView : FavoriteBaseItemView {

    var ivLinkImg: ImageView? = null
    var tvLinkTitle: TextView? = null
    var tvLinkSummary: TextView? = null

    constructor(context: Context) : super(context)

    override fun getFavoriteLayout(): Int {
        return R.layout.item_favorite_link
    }

    override fun findOtherView(view: View?) {
        ivLinkImg = view?.findViewById(R.id.favorite_link_img)
        tvLinkTitle = view?.findViewById(R.id.favorite_link_title)
        tvLinkSummary = view?.findViewById(R.id.favorite_link_summy)
    }

    override fun registerListener() {
    }

    override fun showContent(
        context: Context,
        favId: String,
        data: JSONObject, message: PostTypeMessage?
    ) {
        // With no share_message object, the method returns before touching any view.
        val shareMessage = data.optJSONObject("share_message") ?: return

        val imgUrl = shareMessage.optString("avatar", "")
        ImageCacheHelper.displayImage(imgUrl, ivLinkImg, getRectOptions())
        ivLinkImg?.let { ImageViewUtil.setRect(it, 8F) }
        tvLinkTitle?.text = shareMessage.optString("title", "")
        // Fallback chain: summary, then digest, then url. For example, an empty summary with a
        // digest of "Weekly notes" shows "Weekly notes", and if all three are missing the summary
        // text is empty.
        var summary = shareMessage.optString("summary", "")
        if (TextUtils.isEmpty(summary)) {
            summary = shareMessage.optString("digest", "")
        }
        if (TextUtils.isEmpty(summary)) {
            summary = shareMessage.optString("url", "")
        }
        tvLinkSummary?.text = summary
    }

    /**
     * Caches on disk and in memory, and uses the same default share icon while loading, for an
     * empty URL and on failure, so a missing avatar or a failed load shows that icon.
     */
    fun getRectOptions(): DisplayImageOptions {
        val builder = DisplayImageOptions.Builder()
        builder.cacheOnDisk(true)
        builder.cacheInMemory(true)
        builder.showImageOnLoading(R.mipmap.w6s_skin_img_icon_share_url_default)
        builder.showImageForEmptyUri(R.mipmap.w6s_skin_img_icon_share_url_default)
        builder.showImageOnFail(R.mipmap.w6s_skin_img_icon_share_url_default)
        return builder.build()
    }
}
