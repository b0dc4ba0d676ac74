package com.selnotro.atwork.api.sdk.Employee.responseModel

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.Employee

/** Employees found (by search or by user ids). */
class QueryEmployeeListResponse : BasicResponseJSON() {
    @SerializedName("result")
    var employeeList: List<Employee> = emptyList()
}
