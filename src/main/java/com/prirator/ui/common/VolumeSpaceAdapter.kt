/*
 * Shows Volume entries in a RecyclerView, creating a VolumeSpaceItemView per row and handing each
 * its Volume through setData.
 */
package com.prirator.ui.common

import android.view.ViewGroup
import com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter
import com.prirator.model.Volume
import com.prirator.ui.share.component.VolumeSpaceItemView

class VolumeSpaceAdapter(docList: MutableList<Volume> = ArrayList()) : BaseQuickAdapter<Volume, VolumeSpaceItemVH>(docList) {

    private val selectedItems = ArrayList<String>()

    override fun convert(holder: VolumeSpaceItemVH?, item: Volume) {
        holder?.item?.setData(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): VolumeSpaceItemVH {
        // Rows are built in code from mContext, so neither a layout resource nor the parent is
        // used.
        return VolumeSpaceItemVH(VolumeSpaceItemView(mContext))
    }

}
