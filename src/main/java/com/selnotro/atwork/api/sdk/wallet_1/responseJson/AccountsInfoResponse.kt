/*
 * Response whose only added field is an AccountsInfoResult read from the "result" key, next to the
 * fields inherited from BasicResponseJSON.
 */
package com.selnotro.atwork.api.sdk.wallet_1.responseJson

import androidx.annotation.Keep

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.wallet_1.AccountsInfoResult
import com.google.gson.annotations.SerializedName

@Keep
data class AccountsInfoResponse(
    @SerializedName("result")
    var result: AccountsInfoResult? = null
) : BasicResponseJSON()
