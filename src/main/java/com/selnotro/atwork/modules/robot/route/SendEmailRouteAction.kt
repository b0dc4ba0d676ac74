/*
 * Opens an email compose screen addressed to the employees whose name matches mSearchValue, or
 * opens the email main screen when email is not logged in. action launches doAction on the
 * activity's coroutine scope. doAction checks the login, queries employees by name, collects their
 * addresses, and reports through CallBack whether any address was found.
 */
package com.selnotro.atwork.modules.robot.route

import android.app.Activity
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.workplus.email.api.model.RouteComposeContext
import com.selnotro.atwork.db.daoService.EmployeeDaoService
import com.selnotro.atwork.modules.email.W6sAppEmail
import com.w6s.ctxApp
import kotlinx.coroutines.launch

class SendEmailRouteAction(private var mSearchValue: String, private val mCallBack: CallBack) {

    private var mContext: Activity? = null

    fun action(context: Activity) {
        mContext = context

        context.getCoroutineScope().launch {
            doAction(context)
        }

    }

    suspend fun doAction(context: Activity) {
        mContext = context

        // When email is not logged in, the flow goes to the email main screen instead, and the
        // callback is never invoked on this path.
        if (!W6sAppEmail.isLogin(ctxApp)) {
            OpenEmailRouteAction().action(context)
            return
        }


        EmployeeDaoService.getInstance().queryEmployeeByEmployeeName(mSearchValue) {
            // A null result list returns without calling the callback, while an empty or all-null
            // list reports false.
            it ?: return@queryEmployeeByEmployeeName

            val toAddress = ArrayList<String>()

            it.forEach {
                if (it != null) {
                    toAddress.add(it.email)
                }
            }

            if (toAddress.size > 0) {
                mCallBack.onResult(true)

                val routeComposeContext = RouteComposeContext(context, toAddress)
                W6sAppEmail.routeCompose(routeComposeContext)
            } else {
                mCallBack.onResult(false)
            }
        }
    }

    interface CallBack {
        fun onResult(result: Boolean)
    }
}
