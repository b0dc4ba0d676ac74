/*
 * Shows volumes as DocExpandableChildItemView rows. listener and moveMode are fixed at
 * construction and handed to each row when it is created, not when it is bound. Binding passes the
 * possibly null volume straight to setTitle.
 */
package com.prirator.ui.common

import android.view.ViewGroup
import com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter
import com.prirator.model.Volume
import com.prirator.ui.inter.IVolumeItemListener
import com.prirator.ui.protal.component.DocExpandableChildItemView

class CommonVolumeAdapter(
    private var volumeList: MutableList<Volume>,
    private val listener: IVolumeItemListener?,
    private val moveMode: Int
) : BaseQuickAdapter<Volume, DocVolumeVH>(volumeList) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): DocVolumeVH {
        val docItemView = DocExpandableChildItemView(mContext, listener, moveMode)
        return DocVolumeVH(docItemView)
    }

    override fun convert(holder: DocVolumeVH?, volume: Volume?) {
        holder?.item?.setTitle(volume)
    }
}
