/*
 * The holder exposes its view as a label item view, and any other view type makes the cast throw.
 */
package com.velbevan.workplus.adapter

import android.view.View
import com.velbevan.workplus.ui.component.item.CommonTextLabelItemView
import com.velbevan.workplus.ui.component.recyclerview.BaseViewHolder

class DocItemVH(view: View): BaseViewHolder(view) {
    val docItem = view as CommonTextLabelItemView
}
