/*
 * Casts its row view to CommonDocItemView; any other view type makes construction throw.
 */
package com.prirator.ui.common

import android.view.View
import com.velbevan.workplus.ui.component.recyclerview.BaseViewHolder
import com.prirator.ui.protal.component.CommonDocItemView

class DocItemVH(view : View?) : BaseViewHolder(view) {
    val docItem = view as CommonDocItemView
}
