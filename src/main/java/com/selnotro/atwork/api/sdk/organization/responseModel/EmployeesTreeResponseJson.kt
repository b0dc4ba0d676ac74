package com.selnotro.atwork.api.sdk.organization.responseModel

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.orgization.data.OrganizationResult

/** A level of an organisation's tree: the nodes with their child nodes and employees. */
class EmployeesTreeResponseJson : BasicResponseJSON() {
    @SerializedName("result")
    var result: MutableList<OrganizationResult>? = null
}
