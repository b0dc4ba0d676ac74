package com.selnotro.atwork.utils

import com.selnotro.atwork.infrastructure.model.Employee

object EmployeeHelper {

    /**
     * The email addresses of the employees (each with the organisation it is held in), in the
     * employees' order; employees without an email are left out.
     */
    @JvmStatic
    fun getEmailDataSchemaStringHashMap(employees: List<Employee>): LinkedHashMap<String, String> {
        val emailMap = LinkedHashMap<String, String>()
        employees.forEach { employee ->
            val email = employee.email
            if (!email.isNullOrBlank() && !emailMap.containsKey(email)) {
                emailMap[email] = employee.orgCode ?: ""
            }
        }
        return emailMap
    }
}
