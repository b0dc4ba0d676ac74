/*
 * Feeds a mutable list of Federation items into a list. Each row is created in code as a
 * FederationItemView and refreshed from its item on every bind.
 */
package com.selnotro.atwork.modules.federation.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.model.federation.Federation
import com.selnotro.atwork.modules.federation.component.FederationItemView

class FederationsAdapter(federationList: MutableList<Federation>): BaseQuickAdapter<Federation, FederationItemHolder>(
        -1, federationList) {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): FederationItemHolder {
        val federationItemView = FederationItemView(context)
        return FederationItemHolder(federationItemView)
    }

    override fun convert(holder: FederationItemHolder, item: Federation) {
        holder.federationItemView.refreshItemUI(item)
    }
}
