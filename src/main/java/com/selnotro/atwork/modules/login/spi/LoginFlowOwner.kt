/*
 * Holds named login-flow providers in one process-wide map and runs each login step across them in
 * HashMap order, which is unspecified, stopping early when a provider says so. Register providers
 * before the other calls run. With an empty map, loginChain returns an uninterrupted result,
 * moreAdditionalCredentials returns null and actionFailOnFlowEnd returns false.
 */
package com.selnotro.atwork.modules.login.spi

import android.content.Context
import com.velbevan.workplus.api.login.spi.ILoginFlowProvider
import com.velbevan.workplus.api.login.spi.LoginChainResult

object LoginFlowOwner {
    private var loginFlowProviderMap = HashMap<String, ILoginFlowProvider>()

    fun registerLoginFlowProvider(name: String, loginFlowProvider: ILoginFlowProvider) {
        // A repeated name replaces the earlier provider.
        loginFlowProviderMap[name] = loginFlowProvider
    }

    suspend fun loginChain(context: Context, username: String, password: String): LoginChainResult {
        for ((_, loginFlowProvider) in loginFlowProviderMap) {
            val result: LoginChainResult = loginFlowProvider.loginChain(context, username, password)
            if (result.interrupted) {
                return result
            }
        }

        return LoginChainResult(false)
    }

    fun moreAdditionalCredentials(): HashMap<String, String>? {
        var result: HashMap<String, String>? = null

        for ((_, loginFlowProvider) in loginFlowProviderMap) {
            // Later providers overwrite earlier keys, and result stays null until some provider
            // supplies credentials.
            val (breakForeach: Boolean, credentials: HashMap<String, String>?) = loginFlowProvider.moreAdditionalCredentials()
            if (null != credentials) {
                if (null == result) {
                    result = HashMap()
                }

                result.putAll(credentials)
            }

            if (breakForeach) {
                break
            }
        }

        return result
    }


    fun actionFailOnFlowEnd(action: String?): Boolean {
        // Returns true as soon as any provider claims the action.
        loginFlowProviderMap.forEach { (key, provider) ->
            if (provider.actionFailOnFlowEnd(action)) {
                return true
            }
        }

        return false
    }
}
