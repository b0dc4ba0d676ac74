/*
 * A three-column grid of emblem or portrait cells, which EmblemSubGridAdapter builds. Each call to
 * setEmblemAttrs creates a new adapter from the given items, mode and selected id, then attaches
 * it to the RecyclerView. Tapping a cell passes that item to the listener and redraws every cell.
 */
package com.selnotro.atwork.modules.emblem.component

import android.content.Context
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ItemEmblemSubGridViewBinding
import com.selnotro.atwork.modules.emblem.adapter.EmblemSubGridAdapter
import com.selnotro.atwork.modules.emblem.inter.OnEmblemSelectedListener
import com.w6s.model.emblem.EmblemShowItem

class EmblemSubGridView(context: Context, val listener: OnEmblemSelectedListener?) : LinearLayout(context) {
  private val binding: ItemEmblemSubGridViewBinding = inflate(ItemEmblemSubGridViewBinding::inflate)

  private lateinit var gridAdapter: EmblemSubGridAdapter

  fun setEmblemAttrs(emblemAttrs: List<EmblemShowItem>, isPortrait: Boolean, selectedId: String) {
    gridAdapter = EmblemSubGridAdapter(context, emblemAttrs, isPortrait, selectedId).apply {
      setOnItemClickListener { _, _, i ->
        val emblemAttr = emblemAttrs[i]

        listener?.onEmblemSelected(emblemAttr)

        notifyDataSetChanged()
      }
    }

    binding.rvEmblemAttr.apply {
      layoutManager = GridLayoutManager(this.context, 3)
      adapter = gridAdapter
    }

    gridAdapter.notifyDataSetChanged()
  }
}
