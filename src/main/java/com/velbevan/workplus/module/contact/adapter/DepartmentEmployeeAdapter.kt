/*
 * Lists a department's employees, each row a ContactListItemView whose avatar and title are filled
 * by ContactInfoViewUtil. The info line shows the full path of the employee's first position. When
 * the employee has no positions, or that path is empty, the info line is hidden; otherwise it is
 * made visible and set.
 */
package com.velbevan.workplus.module.contact.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.model.orgization.data.EmployeeResult
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.modules.contact.component.ContactListItemView
import com.selnotro.atwork.modules.contact.util.ContactInfoViewUtil

/**
 * 部门 -- 用户
 */
class DepartmentEmployeeAdapter(employeeResults: MutableList<EmployeeResult>): BaseQuickAdapter<EmployeeResult, DepartmentEmployeeHolder>(employeeResults) {

    override fun onCreateDefViewHolder(group: ViewGroup?, viewType: Int): DepartmentEmployeeHolder {
        // mContext comes from the base adapter.
        val view = ContactListItemView(mContext)
        return DepartmentEmployeeHolder(view)
    }

    override fun convert(holder: DepartmentEmployeeHolder?, item: EmployeeResult) {
        holder ?: return
        ContactInfoViewUtil.handleSetDisplayShowItemContactInfo(holder.contactItem.avatarView, holder.contactItem.titleView, item, true, true)
        // The if/else is an expression whose result, a path or null, feeds the let below. Only
        // index 0 of positions is read, so an employee with several positions shows just the
        // first.
        if (ListUtil.isEmpty(item.positions)) {
            null
        } else {
            item.positions.getOrNull(0)?.convertFullNamePath()
        }.let {  name ->
            if (TextUtils.isEmpty(name)) {
                // GONE collapses the line. Both branches set visibility because recycled rows keep
                // the previous item's state.
                holder.contactItem.infoView?.visibility = View.GONE
            } else {
                holder.contactItem.infoView?.visibility = View.VISIBLE
                holder.contactItem.infoView?.text = name ?: ""
            }
        }
    }

}
