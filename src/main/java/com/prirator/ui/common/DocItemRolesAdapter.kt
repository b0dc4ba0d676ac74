/*
 * Shows DocRole entries in a RecyclerView, building each row in code as a RoleItemView and binding
 * it against one DocRole fixed at construction.
 */
package com.prirator.ui.common

import android.view.ViewGroup
import com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter
import com.prirator.model.DocRole
import com.prirator.ui.assistant.component.RoleItemView

class DocItemRolesAdapter(roles: MutableList<DocRole> = ArrayList(), private val checkDocRole: DocRole) : BaseQuickAdapter<DocRole, DocItemRoleVH>(roles) {

    override fun convert(holder: DocItemRoleVH?, item: DocRole) {
        // Each row receives its own item together with the same checkDocRole.
        holder?.docItem?.setRole(item, checkDocRole)
    }


    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): DocItemRoleVH {
        return DocItemRoleVH(RoleItemView(mContext))
    }
}
