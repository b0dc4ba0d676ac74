package com.selnotro.atwork.infrastructure.plugin.employee

import android.content.Context
import android.widget.TextView
import com.selnotro.atwork.api.sdk.Employee.EmployeeAsyncNetService
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin

/**
 * 员工业务: 员工在各组织的身份, 先查本地再查服务器
 */
interface IEmployeeManager : WorkplusPlugin {

    /**
     * The user's employee in the organisation, from the local store or else the server; null when
     * the user is not employed there or the server cannot be reached. Blocking.
     */
    fun queryEmpInSync(context: Context, userId: String, orgCode: String): Employee?

    /**
     * queryEmpInSync off the main thread, answered on the main thread.
     */
    fun queryEmp(context: Context, userId: String, orgCode: String, listener: EmployeeAsyncNetService.QueryEmployeeInfoListener?)

    /**
     * The user's employees stored locally, in the given organisations or else in all of the login
     * user's organisations.
     */
    fun queryUserEmployeeListSync(userId: String, orgCodes: List<String>? = null): List<Employee>?

    /**
     * Fetches the user's employees in all of the login user's organisations from the server,
     * storing them when saveLocal. Blocking.
     */
    fun queryOrgAndEmpListRemoteSync(context: Context, userId: String, saveLocal: Boolean): List<Employee>

    /**
     * Shows who sent an organisation invite: the sender's name in that organisation, else the
     * inviter's name the message carries.
     */
    fun setEmployeeNameForShareMsg(message: ShareChatMessage, textView: TextView?)
}
