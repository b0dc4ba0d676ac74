/*
 * Holds one app-store list row and exposes its root view already typed as AppInfoItemView.
 */
package com.selnotro.atwork.modules.appstore.ui.adapter

import android.view.View

import com.velbevan.workplus.ui.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.modules.appstore.ui.component.AppInfoItemView

class AppInfoItemVH(itemView: View) : BaseViewHolder(itemView) {

    /**
     * Casting throws ClassCastException when the row view is not an AppInfoItemView.
     */
    val bingContentItem = itemView as AppInfoItemView
}
