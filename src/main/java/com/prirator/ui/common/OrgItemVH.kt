/*
 * Casts its row view to OrgListItem, exposed as docItem for adapters.
 */
package com.prirator.ui.common

import android.view.View
import com.velbevan.workplus.ui.component.recyclerview.BaseViewHolder
import com.prirator.ui.protal.component.OrgListItem

class OrgItemVH (view : View?) : BaseViewHolder(view) {
    val docItem = view as OrgListItem
}
