/*
 * Gson model of payment limits as nullable Longs: amount and daily caps for payee collecting and
 * payer paying, plus a per-account daily collect cap.
 */
package com.selnotro.atwork.api.sdk.wallet_1.responseJson

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Nested under PaymentSettingsResponse, so it needs no base class.
 */
@Keep
data class PaymentSettings(
    @SerializedName("payee_collect_amount_limit")
    var payeeCollectAmountLimit: Long? = null,
    @SerializedName("payee_collect_per_account_per_day_limit")
    var payeeCollectPerAccountPerDayLimit: Long? = null,
    @SerializedName("payee_collect_per_day_limit")
    var payeeCollectPerDayLimit: Long? = null,
    @SerializedName("payer_pay_amount_limit")
    var payerPayAmountLimit: Long? = null,
    @SerializedName("payer_pay_amount_per_day_limit")
    var payerPayAmountPerDayLimit: Long? = null
)
