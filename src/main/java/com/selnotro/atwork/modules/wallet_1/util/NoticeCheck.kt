/*
 * Bundles a notice flag and type code with optional kept-transactions and account-bind responses;
 * defaults make NoticeCheck() mean no notice.
 */
package com.selnotro.atwork.modules.wallet_1.util

import com.selnotro.atwork.api.sdk.wallet_1.responseJson.KeepTransactionsResponse
import com.selnotro.atwork.infrastructure.model.wallet_1.AccountDoBindResponse

data class NoticeCheck(
    val type: Int = 0,
    val shouldNotice: Boolean = false,
    val keepTransactionsResponse: KeepTransactionsResponse? = null,
    val accountDoBindResponse: AccountDoBindResponse? = null
)
