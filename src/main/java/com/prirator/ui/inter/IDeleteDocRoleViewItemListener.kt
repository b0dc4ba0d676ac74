package com.prirator.ui.inter

import com.prirator.api.resp.RoleViewsResp

/**
 * Callbacks for a doc role row: delete it or reset its role.
 */
interface IDeleteDocRoleViewItemListener {

    fun onDelete(docRoleNode: RoleViewsResp.DocRoleNode)

    fun onRoleReset(docRoleNode: RoleViewsResp.DocRoleNode)
}
