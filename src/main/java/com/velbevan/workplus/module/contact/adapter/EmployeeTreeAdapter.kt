/*
 * Shows a mixed tree of organization and employee contacts. getDefItemViewType maps organization
 * entries to type 0 and all others to 1, and onCreateDefViewHolder builds the matching node view
 * for that type. Both node kinds share notAllowSelectedList and copy the expand listener at
 * creation. Binding passes each item, together with the shared select and range actions, to the
 * row's node view.
 */
package com.velbevan.workplus.module.contact.adapter

import android.app.Activity
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.velbevan.workplus.module.contact.component.EmployeeNodeItemView
import com.velbevan.workplus.module.contact.component.OrganizationNodeItemView
import com.velbevan.workplus.module.contact.inter.OnOrgNodeExpandListener
import com.selnotro.atwork.api.sdk.organization.requstModel.OrganizationViewRangeAction
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.model.ContactModel
import com.selnotro.atwork.modules.group.module.UserSelectControlAction

class EmployeeTreeAdapter(private val activity: Activity, private var contacts: ArrayList<ContactModel>,
                          private val selectAction: UserSelectControlAction,
                          private val rangeAction: OrganizationViewRangeAction,
                          private val notAllowSelectedList:ArrayList<String>):
        BaseQuickAdapter<ContactModel, EmployeeTreeVH>(contacts) {

    private var onExpandOrgListener: OnOrgNodeExpandListener? = null

    override fun convert(vh: EmployeeTreeVH?, item: ContactModel) {
        vh?.baseView?.let {
            it.setNodeData(item, selectAction, rangeAction)
        }
    }

    /**
     * The listener is copied into views only when they are created, so call this before rows are
     * built; views made earlier keep the listener they got, even if it was null.
     */
    fun setOnExpandOrgListener(onExpandOrgListener: OnOrgNodeExpandListener?) {
        this.onExpandOrgListener = onExpandOrgListener
    }

    override fun onCreateDefViewHolder(group: ViewGroup?, viewType: Int): EmployeeTreeVH {

        // view type 0 is an organization node, anything else an employee node
        val baseNodeView: RelativeLayout = if (viewType == 0) {
            OrganizationNodeItemView(activity,notAllowSelectedList).apply { onExpandListener = onExpandOrgListener }
        } else {
            EmployeeNodeItemView(activity,notAllowSelectedList).apply { onExpandListener = onExpandOrgListener }
        }

        return EmployeeTreeVH(baseNodeView)
    }

    override fun getDefItemViewType(position: Int): Int {
        val item = getItem(position)
        // A null item, or one whose type is null, falls through to type 1 and gets an employee
        // view.
        return if (ContactModel.ContactType.Organization == item?.type()) {
            0
        } else {
            1
        }
    }
}
