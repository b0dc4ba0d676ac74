/*
 * Lists red envelope covers in a RecyclerView with load-more support, handing each item to
 * RedEnvelopeCoverViewHolder.bindHolder.
 */
package com.selnotro.atwork.modules.wallet_1.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.TransactionCoversCover

class RedEnvelopeCoverAdapter : BaseQuickAdapter<TransactionCoversCover, RedEnvelopeCoverViewHolder>(R.layout.item_red_envelope_cover_for_recyclerview_layout),
    LoadMoreModule {

    override fun convert(holder: RedEnvelopeCoverViewHolder, item: TransactionCoversCover) {
        holder.bindHolder(item)
    }

    /**
     * Builds holders through createHolder, so each one looks up its child views once when it is
     * constructed.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): RedEnvelopeCoverViewHolder {
        return RedEnvelopeCoverViewHolder.createHolder(parent)
    }
}
