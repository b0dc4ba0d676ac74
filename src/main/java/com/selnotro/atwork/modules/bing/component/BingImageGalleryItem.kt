package com.selnotro.atwork.modules.bing.component

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ViewBingImageItemBinding
import com.selnotro.atwork.utils.ImageCacheHelper
import com.w6s.model.bing.BingAttachment

/**
 * One cell of the bing image gallery. The gallery shows at most four images; when there are more,
 * the last cell is covered and shows how many are hidden ("+N").
 */
class BingImageGalleryItem(context: Context) : LinearLayout(context) {

    private val binding = inflate(ViewBingImageItemBinding::inflate)

    fun showImageItem(item: BingAttachment, position: Int, totalCount: Int) {
        ImageCacheHelper.displayImageByMediaId(item.attachmentMediaId, binding.ivBingImageItem, ImageCacheHelper.getImageOptions())

        val hidden = totalCount - MAX_SHOWN
        if (position == MAX_SHOWN - 1 && hidden > 0) {
            binding.vCover.visibility = View.VISIBLE
            binding.tvBingImageGalleryNum.visibility = View.VISIBLE
            binding.tvBingImageGalleryNum.text = "+$hidden"
        } else {
            binding.vCover.visibility = View.GONE
            binding.tvBingImageGalleryNum.visibility = View.GONE
        }
    }

    companion object {
        private const val MAX_SHOWN = 4
    }
}
