package com.selnotro.atwork.modules.app.adapter

import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.velbevan.workplus.nanxing.R

/**
 * The app tab's top adverts. Other pictures shown the same way (e.g. a pinned image) take its
 * image options.
 */
class AppTopAdvertsAdapter {

    companion object {
        /** Cached on disk and in memory; the grey placeholder while loading, when empty and on failure. */
        @JvmStatic
        fun getDisplayImageOptions(): DisplayImageOptions {
            val builder = DisplayImageOptions.Builder()
            builder.cacheOnDisk(true)
            builder.cacheInMemory(true)
            builder.showImageOnLoading(R.mipmap.loading_gray_holding)
            builder.showImageForEmptyUri(R.mipmap.loading_gray_holding)
            builder.showImageOnFail(R.mipmap.loading_gray_holding)
            return builder.build()
        }
    }
}
