package com.selnotro.atwork.api.sdk.workbench.model.request

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.orgization.Organization

/** One entry of a workbench's scope, an organisation or an employee as picked; sent by its code or user id. */
class WorkbenchScopeData(
    @Transient
    var organization: ShowListItem? = null,

    @Transient
    var employee: ShowListItem? = null
) {
    @SerializedName("org_code")
    private val orgCode: String? = (organization as? Organization)?.mOrgCode

    @SerializedName("user_id")
    private val userId: String? = (employee as? Employee)?.userId
}
