/*
 * Shows a document's edit history as DocHistoryItemView rows that share one listener. On each
 * bind, the row receives the entry and the holder's realPosition, so the row knows where it sits
 * in the list. Item count passes through the same capping rule used by the document list adapter.
 */
package com.prirator.ui.common

import android.view.ViewGroup
import com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter
import com.prirator.model.DocEditHistory
import com.prirator.ui.inter.IDocHistoryItemListener
import com.prirator.ui.protal.component.DocHistoryItemView

class DocEditHistoryAdapter(
    private var docList: MutableList<DocEditHistory> = mutableListOf(),
    private var listener: IDocHistoryItemListener
) : BaseQuickAdapter<DocEditHistory, DocHistoryItemVH>(docList) {

    private val selectedItems = arrayListOf<String>();

    //基本显示的默认 Item 条目。
    private var defItemCount = -1;


    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): DocHistoryItemVH {
        val docItemView = DocHistoryItemView(
            mContext,
            listener,
        )
        return DocHistoryItemVH(docItemView)
    }

    override fun convert(vh: DocHistoryItemVH?, item: DocEditHistory) {
        vh?.docItem?.setHistoryData(
            item,
            vh.realPosition
        )
    }

    /**
     * The super count is returned unless defItemCount is set and no larger than it. For example, a
     * limit of 4 over 10 entries reports 4.
     */
    override fun getItemCount(): Int {
        if (defItemCount != -1 && defItemCount <= super.getItemCount())
            return defItemCount
        return super.getItemCount()
    }
}
