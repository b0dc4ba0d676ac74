/*
 * Grid adapter over a caller-owned list of media items. It marks preselected items once, at
 * construction, and draws each item through a MediaSelectItemView. setSelectMode switches the
 * check display for every cell at once.
 */
package com.selnotro.atwork.modules.image.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.selnotro.atwork.infrastructure.model.file.MediaItem
import com.selnotro.atwork.modules.image.component.MediaSelectItemView

/**
 * A grid of media items as MediaSelectItemView cells; the items of selectedList (by identifier)
 * start checked, and the check marks show only in select mode.
 */
class MediaSelectAdapter(
    private val context: Context,
    private val itemList: List<MediaItem>,
    selectedList: List<MediaItem>
) : BaseAdapter() {

    private var selectMode = false

    init {
        // Matching is by identifier, so distinct objects for the same media still match. Marking
        // changes the caller's items, and items absent from selectedList keep their current flag.
        val selectedIds = selectedList.map { it.identifier }.toSet()
        itemList.forEach { if (selectedIds.contains(it.identifier)) it.isSelected = true }
    }

    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
        // Redraws all visible cells so they pick up the new mode.
        notifyDataSetChanged()
    }

    override fun getCount() = itemList.size

    override fun getItem(position: Int) = itemList[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses a recycled MediaSelectItemView; refresh redraws it for the item at this position.
        val view = convertView as? MediaSelectItemView ?: MediaSelectItemView(context)
        view.refresh(itemList[position], selectMode)
        return view
    }
}
