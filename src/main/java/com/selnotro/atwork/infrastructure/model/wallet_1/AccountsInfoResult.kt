/*
 * Gson model for an account lookup result, which links the account's id, credentials and profile
 * to its bound fund accounts, each an AccountDoBindResponse.
 */
package com.selnotro.atwork.infrastructure.model.wallet_1

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Constructed in Kotlin without arguments, fund_accounts starts as an empty list and type as
 * personal, and the property names keep the JSON's snake_case.
 */
@Keep
data class AccountsInfoResult(

    @SerializedName("account_id")
    var account_id: IdDomainId? = null,

    @SerializedName("create_time")
    var create_time: Long? = null,

    @SerializedName("credentials")
    var credentials: Credentials? = null,

    @SerializedName("disabled")
    var disabled: Boolean? = null,

    @SerializedName("fund_accounts")
    var fund_accounts: List<AccountDoBindResponse>? = listOf(),

    @SerializedName("key")
    var key: String? = null,

    @SerializedName("modify_time")
    var modify_time: Long? = null,

    @SerializedName("profile")
    var profile: Profile? = null,

    @SerializedName("type")
    var type: String? = "personal"

)
