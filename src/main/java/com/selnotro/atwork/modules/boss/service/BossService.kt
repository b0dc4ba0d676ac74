/*
 * Checks with the server whether the current domain is valid in lite mode, and stops the user when
 * it is not. init adds a "boss" step to the login flow, and verifyDomainInMain runs the same check
 * later from an activity's coroutine scope. Both go through verifyDomainSuspend, which shows a
 * blocking alert on an invalid result.
 */
package com.selnotro.atwork.modules.boss.service

import android.app.Activity
import android.content.Context
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.workplus.api.login.ILoginFlowApi
import com.velbevan.workplus.api.login.spi.ILoginFlowProvider
import com.velbevan.workplus.api.login.spi.LoginChainResult
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.selnotro.atwork.api.sdk.boss.remoteBossVerifyDomainSuspend
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.extension.fetch
import com.selnotro.atwork.modules.chat.util.ApplicationHelper
import com.selnotro.atwork.modules.lite.manager.LiteManager
import com.selnotro.atwork.modules.login.util.LoginHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

object BossService {

    @JvmStatic
    fun init() {
        // Outside lite mode no provider is registered, so login skips the domain check.
        if (!BeeWorks.getInstance().config.isLite()) {
            return
        }

        val loginFlowApi = ILoginFlowApi::class.fetch()
        loginFlowApi?.registerLoginFlowProvider("boss", object : ILoginFlowProvider {
            // Every loginChain call sets this flag and actionFailOnFlowEnd reads it, so it
            // reflects only the latest chain run.
            private var lastTimeLoginChainInterrupted = false

            override suspend fun loginChain(activity: Context?, username: String?, password: String?): LoginChainResult {
                // Without an Activity no alert can be shown, so the chain goes on unchecked.
                if (activity !is Activity) {
                    lastTimeLoginChainInterrupted = false
                    return LoginChainResult(false)
                }

                // a failed verification request does not interrupt the login chain
                val validate = kotlin.runCatching {
                    verifyDomainSuspend(activity, true)
                }.getOrNull()
                // Only false interrupts, and a failed request continues. verifyDomainSuspend also
                // returns false for a null validity, so a response with no verdict interrupts too,
                // with no alert.
                if (false == validate) {
                    lastTimeLoginChainInterrupted = true
                    return LoginChainResult(true)
                }

                lastTimeLoginChainInterrupted = false
                return LoginChainResult(false)
            }

            override fun actionFailOnFlowEnd(method: String?): Boolean {
                return lastTimeLoginChainInterrupted
            }
        })
    }

    @JvmStatic
    @JvmOverloads
    fun verifyDomainInMain(activity: Activity, action: ((validity: Boolean?) -> Unit)? = null) {
        // onEach lies upstream of catch, so exceptions from the request or from action end in
        // action(null).
        flow {
            verifyDomainSuspend(activity, false).also {
                emit(it)
            }

        }.onEach {
            action?.invoke(it)
        }.catch { e ->
            LogUtil.d("[boss] verifyDomain -> exception: $e")

            action?.invoke(null)
        }.launchIn(activity.getCoroutineScope())
    }

    @JvmStatic
    suspend fun verifyDomainSuspend(activity: Activity, isLoginValidation: Boolean): Boolean {
        val result = remoteBossVerifyDomainSuspend()


        LogUtil.d("[boss] verifyDomain -> result: $result")

        // During login the data is kept and only the alert is shown.
        if (result.validity == false && isLoginValidation.not()) {
            ApplicationHelper.logoutClearData()
        }

        if (result.validity == false) {
            withContext(Dispatchers.Main) {
                // Name fallback: the bind config matching DOMAIN_ID, then the server's domainName,
                // then DOMAIN_ID itself.
                val domainName = LiteManager.bindConfigs?.firstOrNull {
                    it.domainId == AtworkConfig.DOMAIN_ID
                }?.domainName ?: result.domainName ?: AtworkConfig.DOMAIN_ID

                // The alert can't be cancelled and has one button. Outside login, pressing it logs
                // out.
                AtworkAlertDialog(activity, AtworkAlertDialog.Type.SIMPLE).setContent(
                    result.getDisplayAlert(domainName) ?: activity.getString(R.string.boss_illegal_error, domainName)
                ).hideDeadBtn().setDialogCancelable(false).setClickBrightColorListener {
                    if (!isLoginValidation) {
                        LoginHelper.logout(activity)
                    }
                }.show()
            }

        }

        return result.validity == true

    }

}
