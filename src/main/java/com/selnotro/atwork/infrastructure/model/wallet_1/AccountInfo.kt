/*
 * Describes the default wallet by its account ID, account type and fund ID, read by Gson and
 * passed as a Parcelable.
 */
package com.selnotro.atwork.infrastructure.model.wallet_1

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AccountInfo(

    /**
     * 默认钱包账户ID
     */
    @Expose
    @SerializedName("account_id")
    var accountId: String? = null,

    /**
     * 默认钱包类型
     */
    @Expose
    @SerializedName("account_type")
    var accountType: String? = null,

    /**
     * 默认钱包Id
     */
    @Expose
    @SerializedName("fund_id")
    var fundId: String? = null

) : Parcelable
