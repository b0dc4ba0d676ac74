/*
 * Backs document lists by building every row as a CommonDocItemView with a shared listener and
 * params. On each bind it passes the item, selectMode and whether the item's collectionId appears
 * in selectedItems. Both selection fields are public and read only at bind time, so callers change
 * them and then trigger a rebind to refresh the rows.
 */
package com.prirator.ui.common

import android.view.ViewGroup
import com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter
import com.prirator.api.request.DocItemParams
import com.prirator.model.DocShower
import com.prirator.ui.inter.IDocItemFunctionListener
import com.prirator.ui.protal.component.CommonDocItemView

class CommonDocsAdapter(
    private var docList: List<DocShower> = mutableListOf(),
    private var listener: IDocItemFunctionListener,
    private val docItemParams: DocItemParams,
) : BaseQuickAdapter<DocShower, DocItemVH>(docList) {

    var selectMode = false;
    /**
     * Holds collectionId values; a row counts as selected when its item's id is contained here.
     */
    val selectedItems = arrayListOf<String>();

    //基本显示的默认 Item 条目。
    var defItemCount = -1;


    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): DocItemVH {
        val docItemView = CommonDocItemView(
            mContext,
            listener,
            docItemParams
        )
        return DocItemVH(docItemView)
    }

    override fun convert(vh: DocItemVH?, item: DocShower) {
        vh?.docItem?.setDocData(
            item,
            selectMode,
            selectedItems.contains(item.collectionId())
        )
    }

    override fun getItemCount(): Int {
        // This caps the reported count. For example, with defItemCount 5, a super count of 8
        // reports 5, while a super count of 3 reports 3.
        if (defItemCount != -1 && defItemCount <= super.getItemCount())
            return defItemCount
        return super.getItemCount()
    }

    /** Shows the load-more row under the list again, ready for the next page. */
    fun loadMoreShow() {
        setEnableLoadMore(true)
    }
}
