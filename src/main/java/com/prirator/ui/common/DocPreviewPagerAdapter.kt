/*
 * Pages through image ids as PhotoViews, loading each through Glide from the URL that
 * DocsCenterUrlConstantManager builds for the id. One PhotoView per id is made up front, so
 * instantiateItem and destroyItem only attach and detach those same views by position. Tapping any
 * photo finishes the host activity.
 */
package com.prirator.ui.common

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.prirator.R
import com.prirator.api.DocsCenterUrlConstantManager
import uk.co.senab.photoview.PhotoView

class DocPreviewPagerAdapter(private val activity : Activity?, private val translateList : List<String>): PagerAdapter() {

    private var mImageViews = mutableListOf<PhotoView>()

    /**
     * Views are created once here and reused by index, so the list must not change size after
     * construction.
     */
    init {
        for (i in 0 until translateList.size) {
            val photoImg = PhotoView(activity)
            mImageViews.add(photoImg)
        }
    }

    override fun getCount(): Int {
        return translateList.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): PhotoView {
        val photoView = mImageViews[position]
        // fallback covers a null URL and error covers a failed load, both showing
        // icon_doc_no_photo.
        Glide.with(activity!!)
            .load(DocsCenterUrlConstantManager.getInstance().getImageByMediaId(translateList[position]))
            .apply(
                RequestOptions()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .fallback(R.mipmap.icon_doc_no_photo)
                    .error(R.mipmap.icon_doc_no_photo)
            )
            .into(photoView)

        container.addView(mImageViews[position])
        photoView.setOnPhotoTapListener { view, x, y ->
            activity.finish()
        }

        return photoView
    }

    /**
     * The view is only removed from the container; it stays in mImageViews for reuse if the page
     * returns.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(mImageViews[position])
    }

}
