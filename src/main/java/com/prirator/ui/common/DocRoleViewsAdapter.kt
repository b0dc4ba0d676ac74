/*
 * Shows DocRoleNode entries from RoleViewsResp in a RecyclerView, each as a RoleViewItemView,
 * binding every row with the shared docRoles list and showExpand flag plus its own node.
 */
package com.prirator.ui.common

import android.view.ViewGroup
import com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter
import com.prirator.api.resp.RoleViewsResp
import com.prirator.model.RoleId
import com.prirator.ui.assistant.component.RoleViewItemView
import com.prirator.ui.inter.IDeleteDocRoleViewItemListener

class DocRoleViewsAdapter (private val docRoles : MutableList<RoleId>, nodes : MutableList<RoleViewsResp.DocRoleNode>, private val showExpand : Boolean,
    private var acl : Int,
    private var listener: IDeleteDocRoleViewItemListener):
    BaseQuickAdapter<RoleViewsResp.DocRoleNode, DocItemRoleViewVH>(nodes){

    override fun convert(holder: DocItemRoleViewVH?, item: RoleViewsResp.DocRoleNode) {
        holder?.docItem?.setData(docRoles = docRoles,node =  item,showExtend = showExpand)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): DocItemRoleViewVH {
        // acl and listener go in when the view is created, not on bind, so recycled rows keep
        // them.
        return DocItemRoleViewVH(RoleViewItemView(mContext,acl,listener))
    }

}
