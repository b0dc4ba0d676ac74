/*
 * Notifies that the user switched to the organization given by orgId.
 */
package com.prirator.ui.inter

interface IDocsFunctionListener {

    fun onOrganizationSwitched(orgId: String)
}
