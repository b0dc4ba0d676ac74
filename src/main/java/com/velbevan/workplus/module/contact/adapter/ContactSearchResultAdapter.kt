/*
 * Shows contact search results as rows of EmployeeNodeItemView. The notAllowSelectedList strings
 * are given to each view when it is created, while the select-control and view-range actions are
 * passed to every row each time it is bound.
 */
package com.velbevan.workplus.module.contact.adapter

import android.app.Activity
import android.view.ViewGroup

import com.velbevan.workplus.module.contact.component.EmployeeNodeItemView
import com.selnotro.atwork.api.sdk.organization.requstModel.OrganizationViewRangeAction
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.model.ContactModel
import com.selnotro.atwork.modules.group.module.UserSelectControlAction

class ContactSearchResultAdapter(private val ctx: Activity, selectedList: List<ContactModel>,
                                 private val selectControlAction: UserSelectControlAction,
                                 private val rangeAction: OrganizationViewRangeAction,
                                 private val notAllowSelectedList:ArrayList<String>) : BaseQuickAdapter<ContactModel, SearchResultVH>(selectedList) {

    override fun onCreateDefViewHolder(group: ViewGroup?, viewType: Int): SearchResultVH {
        // The view is built around the activity given to the adapter, not the parent group's
        // context, and each view receives the same notAllowSelectedList instance.
        return SearchResultVH(EmployeeNodeItemView(ctx,notAllowSelectedList))
    }

    override fun convert(vh: SearchResultVH?, item: ContactModel) {
        vh?.selectedContactItemView?.let {
            // Rows whose holder is null are skipped. Every row gets the same selectControlAction
            // and rangeAction instances.
            it.setNodeData(item, selectControlAction, rangeAction)
        }
    }
}
