/*
 * Wraps a row view cast to NodePathItemView. The cast throws for any other view, so the nullable
 * field is never null.
 */
package com.velbevan.workplus.module.contact.adapter

import android.view.View

import com.velbevan.workplus.module.contact.component.NodePathItemView
import com.selnotro.atwork.component.recyclerview.BaseViewHolder

class DepartmentNodeHolder(itemView: View): BaseViewHolder(itemView) {
    val departmentNodeItem: NodePathItemView? = itemView as NodePathItemView
}
