/*
 * Pairs an encrypted response body with its WalletHttpHeader. Both properties are non-null and
 * have no defaults.
 */
package com.selnotro.atwork.api.sdk.wallet_1.responseJson

import androidx.annotation.Keep

import com.selnotro.atwork.api.sdk.model.EncryptionResponseJson

@Keep
data class WalletResp(
        var result: EncryptionResponseJson,
        var header: WalletHttpHeader
)
