/*
 * Fetches employees for a list of ids from the remote service and deletes local employee records
 * the server no longer returns. The synchronous fetch throws on any failure, and the suspend
 * wrapper runs it on the IO dispatcher and turns any failure into an empty list. The pruning path
 * runs one check per login org in a background coroutine, each calling the synchronous fetch and
 * then removing missing ids from the local repository.
 */
package com.selnotro.atwork.modules.contact.service

import android.content.Context

import com.velbevan.db.service.repository.EmployeeRepository
import com.velbevan.db.service.repository.OrganizationRepository
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.ktx.coroutine.launchSafely
import com.selnotro.atwork.api.sdk.Employee.EmployeeSyncNetService
import com.selnotro.atwork.api.sdk.Employee.responseModel.QueryEmployeeListResponse
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun queryEmployeeListFromRemote(context: Context,
                                        keys: List<String>,
                                        orgCode: String = PersonalShareInfo.getInstance().getCurrentOrg(context),
                                        type: String? = null): List<Employee> {
    return withContext(Dispatchers.IO) {
        try {
            return@withContext queryEmployeeListFromRemoteSync(context, keys, orgCode, type)
        } catch (e: Throwable) {
            // Every Throwable ends here, so callers cannot tell a failed request from a query that
            // matched no employees.
            return@withContext arrayListOf<Employee>()
        }
    }
}

/**
 * 同步从后台获取员工信息
 */
fun queryEmployeeListFromRemoteSync(context: Context,
                                    keys: List<String>,
                                    orgCode: String = PersonalShareInfo.getInstance().getCurrentOrg(context),
                                    type: String? = null): List<Employee> {


    val result = EmployeeSyncNetService.getInstance().queryEmpListFromRemote(context, keys, orgCode, type)

    // The list is returned only when the request succeeded, the response has the expected type and
    // its list is non-null; every other case falls through to the throw.
    if (result.isNetSuccess && result.resultResponse is QueryEmployeeListResponse) {

        (result.resultResponse as QueryEmployeeListResponse).employeeList?.let { return it }
    }

    throw NetworkHttpResultErrorHandler.toException(result);
}

fun checkAllEmployeeEnable(context: Context, keys: List<ShowListItem>) {
    // Returns at once; the org checks run one after another inside the launched coroutine.
    context.getCoroutineScope().launchSafely(Dispatchers.IO) {
        val orgCodes = OrganizationRepository.getInstance().queryLoginOrgCodeListSync(context);
        orgCodes.forEach { orgCode ->
            checkEmployeeEnableSync(context, keys, orgCode);
        }
    }
}


fun checkEmployeeEnableSync(context: Context, keys: List<ShowListItem>, orgCode: String) {

    // An empty key list needs no network call and has nothing to remove.
    if(keys.isEmpty()) {
        return
    }

    val oldUserIdList = keys.map { it.id }

    // a failed request leaves the local employees untouched
    val newUserIdList = try {
        queryEmployeeListFromRemoteSync(context, oldUserIdList, orgCode).map { it.userId }
    } catch (e: Throwable) {
        return
    }

    // with no employees returned, every local one is removed
    val removeList = if(newUserIdList.isEmpty()) {
        oldUserIdList
    } else {
        // For example, old ids [a, b, c] and returned ids [b] give a remove list of [a, c].
        oldUserIdList.filter { newUserIdList.contains(it).not() }
    }

    removeList.forEach {
        EmployeeRepository.getInstance().removeEmployee(orgCode, it)
    }

}
