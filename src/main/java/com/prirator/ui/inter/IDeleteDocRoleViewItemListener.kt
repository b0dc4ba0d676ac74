package com.prirator.ui.inter

import com.prirator.api.resp.RoleViewsResp

/**
 * Callbacks for a doc role row: delete it or reset its role. The node may be null.
 */
interface IDeleteDocRoleViewItemListener {

    fun onDelete(docRoleNode: RoleViewsResp.DocRoleNode?)

    fun onRoleReset(docRoleNode: RoleViewsResp.DocRoleNode?)
}
