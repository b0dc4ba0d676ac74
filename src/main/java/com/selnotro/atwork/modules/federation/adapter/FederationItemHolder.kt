/*
 * Row holder that exposes its root view as a FederationItemView; constructing it with any other
 * view type throws ClassCastException.
 */
package com.selnotro.atwork.modules.federation.adapter

import android.view.View

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selnotro.atwork.modules.federation.component.FederationItemView

class FederationItemHolder(itemView: View) : BaseViewHolder(itemView) {
    val federationItemView: FederationItemView = itemView as FederationItemView
}
