/*
 * Holds a draggable grid row whose view is an AppItemCommonView, exposed as appItemView by casting
 * the view passed in.
 */
package com.selnotro.atwork.modules.app.adapter

import android.view.View

import com.velbevan.workplus.ui.component.recyclerview.utils.AbstractDraggableItemViewHolder
import com.selnotro.atwork.modules.app.component.AppItemCommonView

class AppGridCustomSortItemViewHolder(itemView: View) : AbstractDraggableItemViewHolder(itemView) {


    val appItemView: AppItemCommonView?

    init {
        this.appItemView = itemView as AppItemCommonView?
    }


}
