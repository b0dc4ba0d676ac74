/*
 * Casts its row view to CommonDocTransferItem, exposed through item for adapters to bind.
 */
package com.prirator.ui.common

import android.view.View
import com.velbevan.workplus.ui.component.recyclerview.BaseViewHolder
import com.prirator.ui.transfer.component.CommonDocTransferItem

class DocTransferItemVH(view : View?) : BaseViewHolder(view) {
    val item = view as CommonDocTransferItem
}
