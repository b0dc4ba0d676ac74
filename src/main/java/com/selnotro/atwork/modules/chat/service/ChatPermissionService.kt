package com.selnotro.atwork.modules.chat.service

import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.manager.UserManager
import com.selnotro.atwork.manager.model.CheckTalkAuthResult
import com.w6s.ctxApp

/**
 * Whether the signed-in user may start a one-to-one chat with someone.
 */
object ChatPermissionService {

    /**
     * A colleague (the caller already holds their employee records) may always be chatted with;
     * anyone else when their account is found. CANNOT_TALK when the server refuses them,
     * NETWORK_FAILED when it could not be asked. block runs on the main thread.
     */
    @JvmStatic
    fun canChat(employees: List<Employee>, userId: String, domainId: String, block: (CheckTalkAuthResult?) -> Unit) {
        if (employees.isNotEmpty()) {
            block(CheckTalkAuthResult.CAN_TALK)
            return
        }
        UserManager.getInstance().queryUserByUserId(ctxApp, userId, domainId, object : UserAsyncNetService.OnQueryUserListener {
            override fun onSuccess(user: User) = block(CheckTalkAuthResult.CAN_TALK)

            override fun networkFail(errorCode: Int, errorMsg: String?) =
                block(if (0 > errorCode) CheckTalkAuthResult.NETWORK_FAILED else CheckTalkAuthResult.CANNOT_TALK)
        })
    }
}
