/*
 * Finds the employees of the login user's organisations. Each single lookup tries the local
 * EmployeeRepository first and asks the server only when nothing is stored, then saves what the
 * server returns. queryEmpInSync does this on the calling thread. queryEmp does it on
 * DbThreadPoolExecutor and posts the outcome to the main thread. setEmployeeNameForShareMsg builds
 * on queryEmp to write a sender's name into a view that may meanwhile show another message.
 */
package com.selnotro.atwork.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.TextView
import com.selnotro.atwork.api.sdk.Employee.EmployeeAsyncNetService
import com.selnotro.atwork.api.sdk.Employee.EmployeeSyncNetService
import com.selnotro.atwork.api.sdk.Employee.responseModel.QueryEmployeeListResponse
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.infrastructure.plugin.employee.IEmployeeManager
import com.velbevan.db.service.repository.EmployeeRepository
import com.velbevan.db.service.repository.OrganizationRepository
import com.velbevan.threadGear.DbThreadPoolExecutor

/**
 * 员工业务的实现 (由 infrastructure 的 EmployeeManager 按类名找到): 员工先查本地库, 没有再查服务器并存下
 */
class EmployeeManager : IEmployeeManager {

    companion object {
        private val sInstance = EmployeeManager()

        @JvmStatic
        fun getInstance(): EmployeeManager = sInstance
    }

    /**
     * Listener callbacks of queryEmp are posted here, so they run on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun queryEmpInSync(context: Context, userId: String, orgCode: String): Employee? {
        // A stored employee is returned with no network request.
        EmployeeRepository.getInstance().queryEmployee(orgCode, userId)?.let { return it }
        return queryEmpRemoteSync(context, userId, orgCode).first
    }

    override fun queryEmp(context: Context, userId: String, orgCode: String, listener: EmployeeAsyncNetService.QueryEmployeeInfoListener?) {
        DbThreadPoolExecutor.getInstance().execute {
            val local = EmployeeRepository.getInstance().queryEmployee(orgCode, userId)
            // A local hit is paired with a null result; that result is used only when no employee
            // was found, so it is never read then.
            val (employee, httpResult) = if (null != local) Pair(local, null) else queryEmpRemoteSync(context, userId, orgCode)
            mainHandler.post {
                when {
                    // With no listener the lookup still runs and still stores an employee found
                    // remotely; only the report is skipped.
                    null == listener -> Unit
                    // A null employee means either the request failed or the server did not list
                    // this user; both go to handleHttpError with the request's result.
                    null != employee -> listener.onSuccess(employee)
                    else -> NetworkHttpResultErrorHandler.handleHttpError(httpResult, listener)
                }
            }
        }
    }

    override fun queryUserEmployeeListSync(userId: String, orgCodes: List<String>?): List<Employee>? {
        // A null list means all local org codes; an empty list gives an empty result.
        val codes = orgCodes ?: OrganizationRepository.getInstance().queryAllOrgCodeList()
        // Local only: organisations where this user is not stored are skipped.
        return codes.mapNotNull { EmployeeRepository.getInstance().queryEmployee(it, userId) }
    }

    override fun queryOrgAndEmpListRemoteSync(context: Context, userId: String, saveLocal: Boolean): List<Employee> {
        // One request per login organisation, made one after another; a failed request adds
        // nothing for its organisation.
        val employees = OrganizationRepository.getInstance().queryLoginOrgCodeListSync(context).flatMap { orgCode ->
            val httpResult = EmployeeSyncNetService.getInstance().queryEmpListFromRemote(context, listOf(userId), orgCode, null)
            if (httpResult.isRequestSuccess) (httpResult.resultResponse as QueryEmployeeListResponse).employeeList else emptyList()
        }
        // Saves only when something came back and the caller asked for it.
        if (saveLocal && employees.isNotEmpty()) {
            EmployeeRepository.getInstance().batchInsertEmployees(employees)
        }
        return employees
    }

    override fun setEmployeeNameForShareMsg(message: ShareChatMessage, textView: TextView?) {
        textView ?: return
        val orgCode = message.content.mOrgCode
        val inviterName = message.content.mOrgInviterName
        if (!TextUtils.isEmpty(inviterName)) {
            textView.text = inviterName
        }
        // Without an org code or a sender, the carried inviter name (if any) stays in the view.
        if (TextUtils.isEmpty(orgCode) || TextUtils.isEmpty(message.from)) {
            return
        }
        // the sender's name in the organisation, once found, replaces the carried name
        textView.tag = message.deliveryId
        // The tag set above lets a late answer be checked: if the view has since been bound to
        // delivery B, an answer for delivery A is dropped.
        queryEmp(textView.context, message.from, orgCode, object : EmployeeAsyncNetService.QueryEmployeeInfoListener {
            override fun onSuccess(employee: Employee) {
                if (message.deliveryId == textView.tag && !TextUtils.isEmpty(employee.name)) {
                    textView.text = employee.name
                }
            }

            // On failure the view keeps the inviter name set earlier.
            override fun networkFail(errorCode: Int, errorMsg: String?) {}
        })
    }

    /**
     * The employee from the server (stored when found) with the answer it came in.
     */
    private fun queryEmpRemoteSync(context: Context, userId: String, orgCode: String): Pair<Employee?, com.selnotro.atwork.api.sdk.net.HttpResult> {
        // Asks for a list holding just this one user in this organisation.
        val httpResult = EmployeeSyncNetService.getInstance().queryEmpListFromRemote(context, listOf(userId), orgCode, null)
        if (!httpResult.isRequestSuccess) {
            return Pair(null, httpResult)
        }
        // Picks the entry whose userId matches; a successful answer without it gives null.
        val employee = (httpResult.resultResponse as QueryEmployeeListResponse).employeeList.firstOrNull { userId == it.userId }
        employee?.let { EmployeeRepository.getInstance().batchInsertEmployees(listOf(it)) }
        return Pair(employee, httpResult)
    }
}
