/*
 * Static entry point resolving the IEmployeeManager plugin through WorkplusPluginCore, passing the
 * implementing class name as a string.
 */
package com.selnotro.atwork.infrastructure.manager.employee

import com.selnotro.atwork.infrastructure.plugin.WorkplusPluginCore
import com.selnotro.atwork.infrastructure.plugin.employee.IEmployeeManager

/**
 *
 * 员工业务
 */
class EmployeeManager {

    companion object {

        /**
         * 获取EmployeeManager实例出口
         */
        @JvmStatic
        fun getInstance(): IEmployeeManager {
            // The result is cast without a check, so a null or mismatched instance throws here.
            return WorkplusPluginCore.getPluginAndCheckRegisterInstance(
                IEmployeeManager::class.java,
                "com.selnotro.atwork.manager.EmployeeManager"
            ) as IEmployeeManager
        }
    }
}
