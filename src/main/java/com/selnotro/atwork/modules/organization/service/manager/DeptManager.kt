package com.selnotro.atwork.modules.organization.service.manager

import com.selnotro.atwork.infrastructure.model.orgization.data.OrganizationResult

/**
 * Departments fetched from the organization tree, kept for local search and filtering. Each fetch
 * of a node replaces what was kept for that node (with the same senior and rank view flags).
 */
object DeptManager {

    private val deptsByNode = hashMapOf<String, List<OrganizationResult>>()

    private fun keyOf(nodeId: String, filterSenior: Int, rankView: Boolean) = "$nodeId#$filterSenior#$rankView"

    @JvmStatic
    fun updateDeptsDbSync(nodeId: String, filterSenior: Int, rankView: Boolean, organizations: List<OrganizationResult>) {
        synchronized(deptsByNode) {
            deptsByNode[keyOf(nodeId, filterSenior, rankView)] = ArrayList(organizations)
        }
    }
}
