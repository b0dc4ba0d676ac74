/*
 * Contract for organisation-tree rows that bind a contact together with the current selection mode
 * and view range.
 */
package com.velbevan.workplus.module.contact.component

import com.selnotro.atwork.api.sdk.organization.requstModel.OrganizationViewRangeAction
import com.selnotro.atwork.infrastructure.model.ContactModel
import com.selnotro.atwork.modules.group.module.UserSelectControlAction

interface BaseNodeItemView {

    fun setNodeData(model: ContactModel, selectAction: UserSelectControlAction, range: OrganizationViewRangeAction)

}
