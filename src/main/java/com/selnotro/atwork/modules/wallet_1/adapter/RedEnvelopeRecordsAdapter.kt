/*
 * Feeds red packet records into a paged list, binding each row through RedEnvelopeRecordViewHolder
 * with one record type shared by all rows. Callers replace or append data together with that type,
 * and a tap on a row's refund inquiry icon opens a one-item popup below it.
 */
package com.selnotro.atwork.modules.wallet_1.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.component.popview.PopUpView
import com.selnotro.atwork.infrastructure.model.wallet_1.RedPacketInfo

class RedEnvelopeRecordsAdapter: BaseQuickAdapter<RedPacketInfo, RedEnvelopeRecordViewHolder>(R.layout.item_red_envelope_record), LoadMoreModule, OnItemChildClickListener {

    /**
     * Read at bind time by every row, so a new type passed to either method below also applies to
     * existing rows when they are next bound.
     */
    private var mType: Int? = 0

    init {
        addChildClickViewIds(R.id.iv_redpacket_refund_inquiry)
    }

    override fun convert(holder: RedEnvelopeRecordViewHolder, item: RedPacketInfo) {
        holder.bindHolder(item, mType)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): RedEnvelopeRecordViewHolder {
        return RedEnvelopeRecordViewHolder.createHolder(parent)
    }

    fun addDataAndType(newData: Collection<RedPacketInfo>, mType: Int?) {
        this.mType = mType
        addData(newData)
    }

    fun setListAndType(list: Collection<RedPacketInfo>?, mType: Int?) {
        this.mType = mType
        setList(list)
    }

    /**
     * The position is ignored; any registered child click, here only the refund inquiry icon,
     * opens the same popup anchored under the tapped view.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        showUnBindPopUpView(view.context, view)
    }

    private fun showUnBindPopUpView(mContext: Context, v: View) {
        PopUpView(mContext).apply {
            addPopItem(R.string.red_envelope_roll_back_popup, 0)
            popBelowSpaceCompatible(v)
        }

    }
}
