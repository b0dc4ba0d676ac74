/*
 * Casts its row view to RoleItemView, so adapters can bind roles through docItem without further
 * casts.
 */
package com.prirator.ui.common

import android.view.View
import com.velbevan.workplus.ui.component.recyclerview.BaseViewHolder
import com.prirator.ui.assistant.component.RoleItemView

class DocItemRoleVH (view : View?) : BaseViewHolder(view) {
    val docItem = view as RoleItemView
}
