/*
 * Holds a raw string body together with header key/value pairs.
 */
package com.selnotro.atwork.api.sdk.wallet_1.requestJson

import androidx.annotation.Keep

@Keep
data class WalletReq(
    var body: String = "",
    var header: Map<String, String> = emptyMap()
)
