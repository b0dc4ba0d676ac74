/*
 * Lists EmblemItemInfo rows, each either a title or a grid of emblems according to its itemType.
 * getDefItemViewType passes that type to onCreateDefViewHolder, which builds the matching view in
 * code, and convert then fills it.
 */
package com.selnotro.atwork.modules.emblem.adapter

import android.app.Activity
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selnotro.atwork.modules.emblem.component.EmblemSubGridView
import com.selnotro.atwork.modules.emblem.component.EmblemTitleItemView
import com.selnotro.atwork.modules.emblem.inter.OnEmblemSelectedListener
import com.selnotro.atwork.modules.emblem.model.EmblemItemInfo

/**
 * -1 is passed as the layout id because every row view is built in onCreateDefViewHolder instead
 * of being inflated.
 */
class EmblemListRvAdapter(private val activity: Activity, private val datas: MutableList<EmblemItemInfo>, private val isPortrait: Boolean, private val listener: OnEmblemSelectedListener?)
    : BaseQuickAdapter<EmblemItemInfo, BaseViewHolder>(-1, datas) {

    /**
     * This value is read in convert, so a change reaches grid rows only when they are next bound.
     */
    private var selectedId: String = ""

    fun setSelectedId(selectedId: String) {
        this.selectedId = selectedId
    }

    /**
     * Adapter positions count header rows, so the header count is subtracted first: with one
     * header, position 3 reads data item 2.
     */
    override fun getDefItemViewType(i: Int): Int = getItem(i - headerLayoutCount)!!.itemType

    override fun onCreateDefViewHolder(parent: ViewGroup, i: Int): BaseViewHolder {

        // view type 0 is a title row, anything else a grid of emblems
        val view = if (0 == i) {
            EmblemTitleItemView(context)
        } else {
            EmblemSubGridView(context, listener)
        }

        return BaseViewHolder(view)
    }

    override fun convert(holder: BaseViewHolder, item: EmblemItemInfo) {

        when(val itemView = holder.itemView) {
            is EmblemTitleItemView -> itemView.setTitle(item.itemName)

            is EmblemSubGridView -> itemView.setEmblemAttrs(item.showItems, isPortrait, selectedId)

        }
    }
}
