/*
 * Builds a grid cell in code: a centre-cropped image filling the frame and a small check icon
 * pinned to the top-end corner. refresh binds an item and its mode, while setChecked swaps only
 * the icon, so a selection toggle does not reload the image.
 */
package com.selnotro.atwork.modules.image.component

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.selnotro.atwork.infrastructure.model.file.MediaItem
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.utils.ImageCacheHelper
import com.selnotro.atwork.utils.ImageChatHelper
import com.velbevan.workplus.nanxing.R

/** A square cell of a media grid: the image, and in select mode a check mark in its corner. */
class MediaSelectItemView(context: Context) : FrameLayout(context) {

    private val ivMedia = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    private val ivCheck = ImageView(context)

    init {
        addView(ivMedia, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // 24 dp in pixels, truncated by toInt; on a density-3 screen that is 72 px.
        val size = (24 * resources.displayMetrics.density).toInt()
        addView(ivCheck, LayoutParams(size, size, Gravity.TOP or Gravity.END))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed as the height spec too, so the cell is as tall as the grid
        // column is wide.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    fun refresh(item: MediaItem, selectMode: Boolean) {
        val message = item.message
        // An image message with neither a thumbnail nor a file path is drawn from the message
        // itself. Any other item goes to the cache helper, with the thumbnail preferred over the
        // file.
        if (message is ImageChatMessage && null == (item.thumbnailPath ?: item.filePath)) {
            ImageChatHelper.initImageContent(message, ivMedia)
        } else {
            ImageCacheHelper.displayImageSimply(item.thumbnailPath ?: item.filePath, ivMedia)
        }
        ivCheck.visibility = if (selectMode) View.VISIBLE else View.GONE
        setChecked(item.isSelected)
    }

    fun setChecked(checked: Boolean) {
        ivCheck.setImageResource(if (checked) R.mipmap.w6s_skin_img_icon_selected else R.mipmap.w6s_skin_img_icon_unselected)
    }
}
