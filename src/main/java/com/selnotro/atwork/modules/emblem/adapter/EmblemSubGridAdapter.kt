/*
 * Binds a list of EmblemShowItem to EmblemAttrItemView cells built in code. Every cell receives
 * the same portrait flag and selected id, both fixed when the adapter is constructed.
 */
package com.selnotro.atwork.modules.emblem.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter
import com.velbevan.workplus.ui.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.modules.emblem.component.EmblemAttrItemView
import com.w6s.model.emblem.EmblemShowItem

class EmblemSubGridAdapter(private val context: Context, emblemAttrs: List<EmblemShowItem>, private val isPortrait: Boolean, private val selectedId: String) : BaseQuickAdapter<EmblemShowItem, EmblemSubGridAdapter.EmblemAttrVH>(emblemAttrs) {

    override fun onCreateDefViewHolder(group: ViewGroup?, i: Int): EmblemAttrVH {
        return EmblemAttrVH(EmblemAttrItemView(context))
    }

    override fun convert(vh: EmblemAttrVH?, item: EmblemShowItem?) {

        // With a null holder the ?. chain does nothing, and a null item is passed to setEmblemAttr
        // unchanged.
        vh?.emblemAttrItemView?.setEmblemAttr(item, selectedId, isPortrait)
    }

    class EmblemAttrVH(view: View?) : BaseViewHolder(view) {

        /**
         * The cast throws unless the view is an EmblemAttrItemView, which onCreateDefViewHolder
         * always supplies.
         */
        val emblemAttrItemView: EmblemAttrItemView? = view as EmblemAttrItemView
    }


}
