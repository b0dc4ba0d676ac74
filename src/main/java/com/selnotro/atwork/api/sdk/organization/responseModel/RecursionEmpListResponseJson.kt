package com.selnotro.atwork.api.sdk.organization.responseModel

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.Employee

/** The employees of a node of an organisation and of all nodes below it (one page). */
class RecursionEmpListResponseJson : BasicResponseJSON() {
    @SerializedName("result")
    var empList: MutableList<Employee> = mutableListOf()
}
