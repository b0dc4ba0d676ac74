/*
 * Takes a non-null row view, casts it to DocExpandableChildItemView, and exposes it as item.
 */
package com.prirator.ui.common

import android.view.View
import com.velbevan.workplus.ui.component.recyclerview.BaseViewHolder
import com.prirator.ui.protal.component.DocExpandableChildItemView

class DocVolumeVH(view : View) : BaseViewHolder(view) {
    val item = view as DocExpandableChildItemView
}
