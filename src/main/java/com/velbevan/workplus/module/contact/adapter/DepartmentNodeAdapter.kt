/*
 * Shows a list of OrganizationResult nodes as NodePathItemView rows, with each row displaying only
 * the node's name.
 */
package com.velbevan.workplus.module.contact.adapter

import android.view.ViewGroup

import com.velbevan.workplus.module.contact.component.NodePathItemView
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.model.orgization.data.OrganizationResult

/**
 * 部门 - 节点
 */
class DepartmentNodeAdapter(nodeList: MutableList<OrganizationResult>): BaseQuickAdapter<OrganizationResult, DepartmentNodeHolder>(nodeList) {

    override fun onCreateDefViewHolder(group: ViewGroup?, viewType: Int): DepartmentNodeHolder {
        val view = NodePathItemView(mContext)
        return DepartmentNodeHolder(view)
    }

    override fun convert(holder: DepartmentNodeHolder?, item: OrganizationResult) {
        // Binding is skipped when the holder or its node view is null, and no field of the item
        // other than name is used.
        holder?.departmentNodeItem?.setNodeName(item.name)
    }

}
