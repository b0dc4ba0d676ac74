/*
 * Shows document roles as CommonRoleItemView rows. Each row receives its docRole together with
 * selectedRoleId and decides its own selected state. selectedRoleId is read only on bind, so a
 * changed selection needs a rebind.
 */
package com.prirator.ui.common

import android.view.ViewGroup
import com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter
import com.prirator.api.resp.DocRolesResp
import com.prirator.ui.assistant.component.CommonRoleItemView

class CommonRolesAdapter(private var roles: MutableList<DocRolesResp.Result>) :
    BaseQuickAdapter<DocRolesResp.Result, RoleItemVH>(roles) {


    var selectedRoleId = ""

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): RoleItemVH {
        val docItemView = CommonRoleItemView(
            mContext
        )
        return RoleItemVH(docItemView)
    }

    override fun convert(vh: RoleItemVH?, result: DocRolesResp.Result) {
        vh?.docItem?.setItem(result.docRole, selectedRoleId)
    }
}
