/*
 * Keeps the latest bind-notice state in a singleton and pushes it to registered listeners.
 * checkNotices runs checkAccountsNotice, which first asks whether an account is bound and, if not,
 * inspects kept transactions to build a NoticeCheck. Each result is stored in
 * AccountManager.noticeCheck, whose setter dispatches to listeners at once, and a local broadcast
 * follows on completion. The bind, unbind and after-grab entry points all end in checkNotices, and
 * checkShowBindOrKeptNoticeDialog later reads the stored state to pick a dialog. checkNotices and
 * checkAccounts do nothing when WalletHelper.isRedEnvelopeEnable() is false.
 */
package com.selnotro.atwork.modules.wallet_1.util

import com.selnotro.atwork.api.sdk.wallet_1.responseJson.KeepTransactionsResponse
import com.selnotro.atwork.infrastructure.model.wallet_1.AccountDoBindResponse
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.selnotro.atwork.infrastructure.shared.RedPackPersonalShareInfo
import com.selnotro.atwork.modules.aboutme.fragment.AboutMeFragment
import com.selnotro.atwork.modules.wallet_1.service.checkWalletAccountBindFlow
import com.selnotro.atwork.modules.wallet_1.service.remoteCheckWalletAccountBindFlow
import com.selnotro.atwork.modules.wallet_1.service.walletKeepTransactionsFlow
import com.selnotro.atwork.utils.ErrorHandleUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

object AccountManager {

    /**
     * addAccountBindListener rejects duplicates, and dispatch calls listeners in registration
     * order.
     */
    private var accountBindListeners = ArrayList<AccountBindListener>()

    fun addAccountBindListener(listener: AccountBindListener?) {
        if (listener != null && !accountBindListeners.contains(listener)) {
            accountBindListeners.add(listener)
        }
    }

    fun removeAccountBindListener(listener: AccountBindListener?) {
        if (listener != null) {
            accountBindListeners.remove(listener)
        }
    }

    private fun dispatchBind(data: AccountDoBindResponse) {
        accountBindListeners.forEach { it.hasBind(data) }
    }

    private fun dispatchUnBind(data: KeepTransactionsResponse? = null) {
        accountBindListeners.forEach { it.unBind(data) }
    }

    var noticeCheck: NoticeCheck? = null
        set(value) {
            field = value
            notifyBindOrUnBind()
        }

    fun shouldShowNotice(): Boolean {
        return noticeCheck?.shouldNotice ?: false
    }

    /**
     * A bind response wins, and then only hasBind fires. Otherwise unBind receives the
     * kept-transactions response or null.
     */
    fun notifyBindOrUnBind() {
        val confirmResponse = noticeCheck?.accountDoBindResponse
        if (confirmResponse != null) dispatchBind(confirmResponse)
        else {
            val keepTransactionsResponse = noticeCheck?.keepTransactionsResponse
            if (keepTransactionsResponse != null) dispatchUnBind(keepTransactionsResponse)
            else dispatchUnBind()
        }
    }
}

/**
 * 给绑定/提现入口对应的 notice 一个正确的状态
 * 绑定账号后需要刷新 notice 状态，并通过广播通知界面更新入口
 */

private fun checkAccountsNotice(context: Context): Flow<NoticeCheck> {
    // The kept-transactions lookup runs only when no bind response came back. An error at either
    // stage is caught and emits a default NoticeCheck, so collectors still get a value.
    return checkWalletAccountBindFlow(context).flatMapConcat {

        if (it != null) {
            flowOf(
                NoticeCheck(
                    accountDoBindResponse = it
                )
            )
        } else {
            walletKeepTransactionsFlow(context).flatMapConcat { response ->

                val keptAmount = response?.amount

                if (response != null && keptAmount != null) {

                    // An amount of 0 gives type 1, which notices only if the red dot has not been
                    // shown. An amount of 5 gives type 2, which always notices and carries the
                    // response for the kept-back dialog.
                    if (keptAmount <= 0) {
                        val hasShowed = RedPackPersonalShareInfo.getWalletReddotShowed(context)
                        flowOf(
                            NoticeCheck(
                                type = 1,
                                shouldNotice = !hasShowed
                            )
                        )
                    } else {
                        flowOf(
                            NoticeCheck(
                                type = 2,
                                shouldNotice = true,
                                keepTransactionsResponse = response
                            )
                        )
                    }

                } else {
                    // A missing response or amount falls back to the default NoticeCheck.
                    flowOf(
                        NoticeCheck()
                    )
                }
            }.catch {
                emit(NoticeCheck())
            }
        }

    }.catch {
        emit(NoticeCheck())
    }
}


fun checkShowBindOrKeptNoticeDialog(activity: Activity) {
    // Nothing is shown when no state is stored yet or when shouldNotice is false.
    val currentCheck = AccountManager.noticeCheck ?: return

    if(!currentCheck.shouldNotice){
        return
    }


    val type = currentCheck.type
    val keptResponse = currentCheck.keepTransactionsResponse
    when(type){
        1 ->{
            RedPacketErrorHandle.bindNoticeDialog(activity)
            // The flag is set before the re-check so the refreshed type-1 state has shouldNotice
            // false and the dialog does not repeat.
            RedPackPersonalShareInfo.setWalletReddotShowed(activity, true)
            checkNotices(activity) //刷新状态
        }

        2 -> {
            if (keptResponse != null) {
                // Only the first kept entry gets a dialog. A null or empty list shows nothing.
                keptResponse.kept?.firstOrNull()?.let {
                    RedPacketErrorHandle.popKeptBackDialog(activity, it)
                }
            }
        }
    }


}

//解绑账号
fun unbindAccountAndCheck(activity: Activity){
    // Clearing the flag lets the type-1 notice appear again after the account is unbound.
    RedPackPersonalShareInfo.setWalletReddotShowed(activity, false)
    checkNotices(activity)
}


//绑定账号
fun bindAccountAndCheck(activity: Activity){
    checkNotices(activity)
}

//在【抢红包】处触发确认
fun checkAccountBindAfterGrab(activity: Activity){
    checkWalletAccountBindFlow(activity).onEach {
        // A null result means no bound account, so the dialog is shown and the notices are
        // refreshed. Errors go to ErrorHandleUtil and leave the notice state unchanged.
        if (it == null) {
            RedPacketErrorHandle.bindNoticeAfterGrabDialog(activity)
            checkNotices(activity)
        }
    }.catch {
        ErrorHandleUtil.handleError(it)
    }.launchIn(activity.getCoroutineScope())
}


fun checkAccounts(context: Context){


    //1.检查开关
    if(!WalletHelper.isRedEnvelopeEnable()){
        return
    }

    //2.检查绑定是否正确（不抛异常即可）
    remoteCheckWalletAccountBindFlow(context).catch {
        ErrorHandleUtil.handleError(it)
    }.launchIn(context.getCoroutineScope())

}

fun checkNotices(context: Context){

    //1.检查开关
    if(!WalletHelper.isRedEnvelopeEnable()){
        return
    }


    checkAccountsNotice(context).onEach {

        // Each emitted value passes through the setter, so listeners are notified per emission.
        AccountManager.noticeCheck = it

    }.onCompletion {
        // onCompletion also runs on cancellation or error, so the broadcast is sent even when no
        // new state was stored.
        sendCheckAccoutBindNoticeBroadCast(context)
    }.launchIn(context.getCoroutineScope())



}

private fun sendCheckAccoutBindNoticeBroadCast(context: Context){
    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(AboutMeFragment.ACTION_CHECK_ACCOUNT_BIND_NOTICE))

}
