/*
 * Binds bing image attachments to BingImageGalleryItem views. Each view gets its adapter position
 * and a total count that the caller supplies separately through setTotalCount.
 */
package com.selnotro.atwork.modules.bing.adapter

import android.content.Context
import android.view.ViewGroup

import com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.modules.bing.component.BingImageGalleryItem
import com.w6s.model.bing.BingAttachment

import java.util.ArrayList

class BingImageGalleryAdapter(private val context: Context, gallery: ArrayList<BingAttachment>): BaseQuickAdapter<BingAttachment, BingImageVH>(gallery) {

    /**
     * Stays 0 until setTotalCount is called. Rows already bound keep the old value, because the
     * setter does not notify the adapter.
     */
    private var totalCount = 0

    fun setTotalCount(totalCount: Int) {
        this.totalCount = totalCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BingImageVH {
        val itemView = BingImageGalleryItem(context)
        return BingImageVH(itemView)
    }

    override fun convert(helper: BingImageVH?, item: BingAttachment) {
        // A null holder skips binding. adapterPosition is the holder's position in the adapter at
        // bind time.
        helper?.appCategoryItemView?.showImageItem(item, helper.adapterPosition, totalCount)
    }

}
