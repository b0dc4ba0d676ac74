/*
 * Casts its row view to CommonRoleItemView, exposed as docItem for adapters.
 */
package com.prirator.ui.common

import android.view.View
import com.velbevan.workplus.ui.component.recyclerview.BaseViewHolder
import com.prirator.ui.assistant.component.CommonRoleItemView

class RoleItemVH (view : View?) : BaseViewHolder(view) {

    val docItem = view as CommonRoleItemView

}
