/*
 * Defines callbacks for organisation tree nodes being expanded or contacts being clicked.
 */
package com.velbevan.workplus.module.contact.inter

import com.selnotro.atwork.infrastructure.model.ContactModel
import com.selnotro.atwork.infrastructure.model.orgization.data.OrganizationResult

interface OnOrgNodeExpandListener {

    fun onExpand(organizationResult: OrganizationResult)

    fun onItemClick(contactModel: ContactModel)

}
