/*
 * Holds one history row and casts its view to DocHistoryItemView so adapters can call it directly;
 * any other view type throws ClassCastException.
 */
package com.prirator.ui.common

import android.view.View
import com.velbevan.workplus.ui.component.recyclerview.BaseViewHolder
import com.prirator.ui.protal.component.DocHistoryItemView

class DocHistoryItemVH(view: View) : BaseViewHolder(view) {

    val docItem: DocHistoryItemView = view as DocHistoryItemView

}
