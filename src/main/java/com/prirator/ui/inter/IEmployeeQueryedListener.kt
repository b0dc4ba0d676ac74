/*
 * Delivers an employee lookup result, where null means none was found.
 */
package com.prirator.ui.inter

import com.selnotro.atwork.infrastructure.model.Employee

interface IEmployeeQueryedListener {
    fun OnEmployeeQueryed(employee: Employee?)
}
