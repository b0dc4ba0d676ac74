/*
 * Gson model for a bill-list response, reading the "bills" array into billInfos.
 */
package com.selnotro.atwork.api.sdk.wallet_1.responseJson

import androidx.annotation.Keep

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

/**
 * billInfos stays null if "bills" is absent.
 */
@Keep
data class BillingStatisticsDetailsResponse(
        @SerializedName("bills")
        var billInfos: MutableList<BillInfo>? = null): BasicResponseJSON()
