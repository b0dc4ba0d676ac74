/*
 * Casts its row view to RoleViewItemView, which DocRoleViewsAdapter then binds through docItem.
 */
package com.prirator.ui.common

import android.view.View
import com.velbevan.workplus.ui.component.recyclerview.BaseViewHolder
import com.prirator.ui.assistant.component.RoleViewItemView

class DocItemRoleViewVH (view : View?) : BaseViewHolder(view) {
    val docItem = view as RoleViewItemView
}
