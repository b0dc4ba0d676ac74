/*
 * Receiver contract for AccountManager. hasBind gets the bind response, while unBind gets a
 * kept-transactions response or null.
 */
package com.selnotro.atwork.modules.wallet_1.util

import com.selnotro.atwork.api.sdk.wallet_1.responseJson.KeepTransactionsResponse
import com.selnotro.atwork.infrastructure.model.wallet_1.AccountDoBindResponse

interface AccountBindListener {

    fun hasBind(data: AccountDoBindResponse)

    fun unBind(data: KeepTransactionsResponse? = null)
}
