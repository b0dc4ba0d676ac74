/*
 * Resolves a contact query into a list item, refreshes a user's and their employee records in the
 * background, and collects the login user's mail addresses. queryContactSuspend runs
 * queryContactSync on the IO dispatcher. The sync version uses a federation lookup, an employee
 * lookup when an org code can be derived, or otherwise a user lookup. The mail functions run the
 * employee and user lookups concurrently and merge the results.
 */
package com.selnotro.atwork.modules.contact.service

import android.content.Context

import com.velbevan.ktx.coroutine.coroutineScope
import com.velbevan.ktx.coroutine.launchSafely
import com.velbevan.workplus.api.contact.QueryContactAction
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.manager.EmployeeManager
import com.selnotro.atwork.modules.chat.util.ApplicationHelper
import com.selnotro.atwork.modules.discussion.service.deriveOrgCodeSync
import com.selnotro.atwork.modules.federation.manager.FederationUserManager
import com.selnotro.atwork.utils.EmployeeHelper
import com.w6s.ctxApp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

suspend fun queryContactSuspend(action: QueryContactAction): ShowListItem? {
    return withContext(Dispatchers.IO) {
        queryContactSync(action)
    }
}

fun queryContactSync(queryContactAction: QueryContactAction): ShowListItem? {

    // Destructuring is positional, so the action's components must come in this order.
    val (context, participantType, userId, domainId, deptId, orgId) = queryContactAction

    if (participantType == ParticipantType.FederationUser) {
        return FederationUserManager.queryFederationUserOrNullSync(context, domainId, userId)
    } else {

        // When no org code can be derived from orgId and deptId, control falls through to the user
        // lookup by domain.
        val orgCode = deriveOrgCodeSync(context, orgId, deptId)
        if (orgCode != null) {
            return EmployeeManager.getInstance().queryEmpInSync(context, userId, orgCode)
        }

        return com.selnotro.atwork.manager.UserManager.getInstance().queryUserInSyncByUserId(context, userId, domainId)

    }
}

fun refreshUserAndEmployees(context: Context, userId: String, domainId: String) {

    // The employee remote query starts only after the user refresh returns.
    context.coroutineScope.launchSafely(Dispatchers.IO) {
        UserManager.refreshUserSync(context, userId, domainId)
        EmployeeManager.getInstance().queryOrgAndEmpListRemoteSync(context, userId, true)
    }

}

/**
 * @return 邮箱地址或者空
 */
suspend fun queryLoginUserMailOrNull(): String? {
    return queryLoginUserMailListOrNull()?.firstOrNull()
}

suspend fun queryLoginUserMailListOrNull(): List<String>? {
    return withContext(Dispatchers.IO) {


        val employeeEmailListJob = async {
            // 用户自己的邮箱 email 字段

            val employeeList = EmployeeManager.getInstance().queryUserEmployeeListSync(LoginUserInfo.getInstance().getLoginUserId(ctxApp))

            // Only the map's keys are kept as address strings.
            employeeList?.let(EmployeeHelper::getEmailDataSchemaStringHashMap)?.map { it.key }

        }

        val userEmailJob = async {
            // 用户自己信息的邮箱 email 字段
            val loginUser = ApplicationHelper.getLoginUserSync()

            loginUser?.mEmail
        }

        // 可能具有多个邮箱地址，故而返回多个
        val employeeEmailList = employeeEmailListJob.await()
        val userEmail = userEmailJob.await()
        // The user email goes after the employee addresses, and duplicates are dropped: [a, b]
        // plus a gives [a, b]. A null employee list makes the whole result null, even when a user
        // email exists.
        employeeEmailList?.plus(userEmail)?.filterNotNull()?.distinct()


    }

}
