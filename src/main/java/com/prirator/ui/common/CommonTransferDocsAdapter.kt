/*
 * Shows document transfer records, one CommonDocTransferItem per row. Every row shares the single
 * listener given at construction. Binding only hands each DocTransfer to its row's
 * setTransferData. The default empty list lets the adapter exist before any data arrives.
 */
package com.prirator.ui.common

import android.view.ViewGroup
import com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter
import com.prirator.model.DocTransfer
import com.prirator.ui.inter.ITransferItemClickListener
import com.prirator.ui.transfer.component.CommonDocTransferItem

class CommonTransferDocsAdapter(
    docList: MutableList<DocTransfer> = mutableListOf(),
    private val listener: ITransferItemClickListener
) : BaseQuickAdapter<DocTransfer, DocTransferItemVH>(docList) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): DocTransferItemVH {
        val docItemView = CommonDocTransferItem(
            mContext,
            listener,
        )
        return DocTransferItemVH(docItemView)
    }

    override fun convert(holder: DocTransferItemVH?, item: DocTransfer) {
        holder?.item?.setTransferData(item)
    }

}
