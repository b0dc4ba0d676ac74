/*
 * Lists organizations by their localized names and marks the row whose mId equals currentOrg's
 * mId. currentOrg is read only while binding, so after changing it the caller must rebind the rows
 * for the mark to move.
 */
package com.prirator.ui.common

import android.view.ViewGroup
import com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.model.orgization.Organization
import com.prirator.ui.protal.component.OrgListItem

class CommonOrgListAdapter(docList: List<Organization>) :
    BaseQuickAdapter<Organization, OrgItemVH>(docList) {


    var currentOrg: Organization? = null;


    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): OrgItemVH {
        val docItemView = OrgListItem(
            mContext
        )
        return OrgItemVH(docItemView)
    }

    override fun convert(vh: OrgItemVH?, item: Organization) {
        vh?.docItem?.setData(
            item.getNameI18n(mContext),
            (currentOrg?.mId == item.mId)
        )
    }
}
