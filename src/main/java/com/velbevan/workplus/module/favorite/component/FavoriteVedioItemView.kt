/*
 * Shows a video favorite as a thumbnail image. The thumbnail bytes arrive Base64-encoded in the
 * JSON "content" field. showContent decodes them and hands them, with the favorite id, to
 * FavoriteManager, which loads them into the image view bound by findOtherView.
 */
package com.velbevan.workplus.module.favorite.component

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.velbevan.workplus.encryption.base64.Base64Util
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage
import com.selnotro.atwork.manager.FavoriteManager

import org.json.JSONObject

class FavoriteVedioItemView(context: Context) : FavoriteBaseItemView(context) {

    var ivVideoImg : ImageView ?= null

    override fun findOtherView(view: View?) {
        ivVideoImg = view?.findViewById(R.id.favorite_video_img)
    }

    override fun showContent(context: Context, favId: String, data: JSONObject, message: PostTypeMessage?) {
        val localPath = data.optString("local_file_path", "")
        val videoThumbnail: ByteArray = Base64Util.decodeToByteArray(data.optString("content"))
        // The two empty strings and the false flag are passed as given. ivVideoImg can be null if
        // findOtherView did not find the view.
        FavoriteManager.getInstance().initFavoriteImageContent(context, favId, "", "", videoThumbnail, false, ivVideoImg)
    }

    override fun getFavoriteLayout(): Int {
        return R.layout.item_favorite_video
    }

    override fun registerListener() {

    }
}
