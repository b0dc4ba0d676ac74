/*
 * Shows a favorited plain file from its JSON data. The extension picks an icon through
 * FileMediaTypeUtil, and the name and formatted size are shown beside it.
 */
package com.velbevan.workplus.module.favorite.component

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.utils.FileMediaTypeUtil
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage
import com.selnotro.atwork.utils.FileHelper
import org.json.JSONObject

class FavoriteFileItemView(context: Context) : FavoriteBaseItemView(context) {

    var ivFileImg: ImageView? = null
    var tvFileName: TextView? = null
    var tvFileSize: TextView? = null

    override fun findOtherView(view: View?) {
        ivFileImg = view?.findViewById(R.id.favorite_file_img)
        tvFileName = view?.findViewById(R.id.favorite_file_title)
        tvFileSize = view?.findViewById(R.id.favorite_file_size)
    }

    override fun registerListener() {}

    override fun showContent(context: Context, favId: String, data: JSONObject, message: PostTypeMessage?) {
        val fileName = data.optString("name", "")
        var extension = ""
        // The text after the last dot is the extension: "report.v2.pdf" gives "pdf" and "notes."
        // gives "". A name without a dot, including a missing name, keeps "".
        if (fileName.contains(".")) {
            val pieces = fileName.split(".")
            extension = pieces[pieces.size - 1]
        }
        ivFileImg?.setImageResource(FileMediaTypeUtil.getFileTypeByExtension(extension))
        tvFileName?.text = fileName
        // A missing size reads as 0 through optLong.
        tvFileSize?.text = FileHelper.getFileSizeStr(data.optLong("size"))
    }

    override fun getFavoriteLayout() = R.layout.item_favorite_file

}
