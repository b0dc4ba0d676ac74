/*
 * Service implementation registered under ILoginFlowApi. It forwards login-flow provider and
 * lifecycle observer registrations to LoginFlowOwner and LoginLifecycleOwner. It also exposes
 * token-error handling through ErrorHandleUtil.
 */
package com.selnotro.atwork.modules.login.api

import android.content.Context

import com.velbevan.workplus.api.login.ILoginFlowApi
import com.velbevan.workplus.api.login.lifecycle.ILoginLifecycleObserver
import com.velbevan.workplus.api.login.spi.ILoginFlowProvider
import com.selnotro.atwork.modules.login.lifecycle.LoginLifecycleOwner
import com.selnotro.atwork.modules.login.spi.LoginFlowOwner
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.xiaojinzi.component.anno.ServiceAnno

@ServiceAnno(ILoginFlowApi::class)
class LoginFlowApi: ILoginFlowApi {

    override fun registerLoginFlowProvider(name: String, loginFlowProvider: ILoginFlowProvider) {
        LoginFlowOwner.registerLoginFlowProvider(name, loginFlowProvider)
    }

    override fun registerLoginLifecycleObserver(context: Context?, key: String, loginLifecycleObserver: ILoginLifecycleObserver) {
        LoginLifecycleOwner.registerObserver(context, key, loginLifecycleObserver)
    }

    /**
     * Passes the fixed code 10013 with no message; the two-argument overload below lets callers
     * supply their own code and message.
     */
    fun handleTokenError() = ErrorHandleUtil.handleTokenError(10013, null)

    fun handleTokenError(code: Int, message: String?) = ErrorHandleUtil.handleTokenError(code, message)
}
