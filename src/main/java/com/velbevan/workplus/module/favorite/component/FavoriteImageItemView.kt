/*
 * Renders a favorited image inside the favorite item frame: it names its layout, finds the image
 * view and fills it from the favorite's JSON data. Thumbnail bytes come from the cached message
 * when one exists, and the rest of the loading is handed to FavoriteManager together with the
 * target view.
 */
package com.velbevan.workplus.module.favorite.component

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.velbevan.cache.FavoriteCache
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage
import com.selnotro.atwork.infrastructure.utils.ImageShowHelper
import com.selnotro.atwork.manager.FavoriteManager

import org.json.JSONObject

class FavoriteImageItemView : FavoriteBaseItemView {

    var ivFavoriteImg: ImageView? = null

    constructor(context: Context) : super(context)

    override fun getFavoriteLayout(): Int {
        return R.layout.item_favorite_image
    }

    override fun findOtherView(view: View?) {
        ivFavoriteImg = view?.findViewById(R.id.favorite_img)
    }

    override fun registerListener() {
    }

    override fun showContent(context: Context, favid: String, data: JSONObject, message: PostTypeMessage?) {
        val mediaID = data.optString("media_id", "")
        val favorite = FavoriteCache.getInstance().getFavoriteCache(favid)
        // Thumbnail lookup order: first the bytes stored for the cached favorite's message id,
        // then the UTF-8 bytes of the data's content string when there is no cached favorite or
        // that lookup gives null.
        var thumbData: ByteArray? = null
        if (favorite != null) {
            thumbData = ImageShowHelper.getThumbnailImage(context, favorite.messageId)
        }
        if (thumbData == null) {
            thumbData = data.optString("content").toByteArray()
        }
        val thumMid = data.optString("thumbnail_media_id", "")
        // Only an is_gif of exactly 1 counts as a GIF; a missing key reads as 0.
        val isGif = data.optInt("is_gif",0) == 1
        FavoriteManager.getInstance().initFavoriteImageContent(
            context,
            favid,
            mediaID,
            thumMid,
            thumbData,
            isGif,
            ivFavoriteImg
        )
    }
}
