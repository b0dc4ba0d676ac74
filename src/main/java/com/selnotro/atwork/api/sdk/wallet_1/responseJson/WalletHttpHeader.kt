/*
 * Timestamp, nonce and signature carried alongside a wallet response body.
 */
package com.selnotro.atwork.api.sdk.wallet_1.responseJson

import androidx.annotation.Keep

@Keep
data class WalletHttpHeader(
        var timestamp: Long? = 0L,
        var nonce: String? = null,
        var signature: String? = null
)
