package com.selnotro.atwork.modules.wallet_1.util

import com.selnotro.atwork.api.sdk.wallet_1.responseJson.KeepTransactionsResponse
import com.selnotro.atwork.infrastructure.model.wallet_1.AccountDoBindResponse

object AccountManager {

    private var accountBindListeners = ArrayList<AccountBindListener>()

    fun addAccountBindListener(listener: AccountBindListener?) {
        // Null and duplicate listeners are ignored, so each listener gets one call per dispatch.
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

    /**
     * Every assignment, even null, notifies all listeners at once; null leads to unBind with no
     * data.
     */
    var noticeCheck: NoticeCheck? = null
        set(value) {
            field = value
            notifyBindOrUnBind()
        }

    fun shouldShowNotice(): Boolean {
        return noticeCheck?.shouldNotice ?: false
    }

    /**
     * Bind data wins. keepTransactionsResponse is sent only when accountDoBindResponse is null,
     * and with neither, unBind gets null.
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
