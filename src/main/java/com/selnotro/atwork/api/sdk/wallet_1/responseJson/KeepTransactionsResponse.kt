/*
 * Gson model pairing an amount with RedPacketInfo lists parsed from "kept" and "expired".
 */
package com.selnotro.atwork.api.sdk.wallet_1.responseJson

import androidx.annotation.Keep

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.wallet_1.RedPacketInfo
import com.google.gson.annotations.SerializedName

/**
 * Fields default to 0 and empty lists, but they stay nullable, so explicit JSON nulls pass
 * through.
 */
@Keep
data class KeepTransactionsResponse(
        @SerializedName("amount")
        var amount: Long? = 0L,
        @SerializedName("expired")
        var expired: List<RedPacketInfo>? = listOf(),
        @SerializedName("kept")
        var kept: List<RedPacketInfo>? = listOf()): BasicResponseJSON()
