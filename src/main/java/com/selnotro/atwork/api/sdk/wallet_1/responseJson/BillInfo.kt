package com.selnotro.atwork.api.sdk.wallet_1.responseJson

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One payment provider's red-envelope statistics for the asked period: amounts in cents (received,
 * given) and counts (sent, received, best luck).
 */
@Keep
@Parcelize
data class BillInfo(
    @SerializedName("provider")
    var provider: String? = "",
    @SerializedName("total_income")
    var totalIncome: Long = 0,
    @SerializedName("expenditure")
    var expenditure: Long = 0,
    @SerializedName("send_count")
    var sendCount: Int = 0,
    @SerializedName("total_receive_count")
    var totalReceiveCount: Int = 0,
    @SerializedName("best_luck_count")
    var bestLuckCount: Int = 0
) : Parcelable
