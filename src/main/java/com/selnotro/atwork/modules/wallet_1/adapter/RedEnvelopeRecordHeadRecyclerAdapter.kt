/*
 * Feeds RecordHeadPageData items to RedEnvelopeRecordHeadViewHolder, creating holders through its
 * createHolder and binding each item with bindHolder.
 */
package com.selnotro.atwork.modules.wallet_1.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.modules.wallet_1.model.RecordHeadPageData

class RedEnvelopeRecordHeadRecyclerAdapter : BaseQuickAdapter<RecordHeadPageData, RedEnvelopeRecordHeadViewHolder>(R.layout.item_red_envelope_records_head) {

    override fun convert(holder: RedEnvelopeRecordHeadViewHolder, item: RecordHeadPageData) {
        holder.bindHolder(item)
    }

    /**
     * Overridden so the adapter builds the custom holder type rather than a default one.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): RedEnvelopeRecordHeadViewHolder {
        return RedEnvelopeRecordHeadViewHolder.createHolder(parent)
    }
}
