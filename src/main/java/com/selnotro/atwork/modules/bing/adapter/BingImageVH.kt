/*
 * Keeps the row view typed as a BingImageGalleryItem for the gallery adapter to bind; any other
 * view makes the cast throw ClassCastException.
 */
package com.selnotro.atwork.modules.bing.adapter

import android.view.View

import com.velbevan.workplus.ui.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.modules.bing.component.BingImageGalleryItem

class BingImageVH(view: View): BaseViewHolder(view) {

    val appCategoryItemView: BingImageGalleryItem = view as BingImageGalleryItem

}
