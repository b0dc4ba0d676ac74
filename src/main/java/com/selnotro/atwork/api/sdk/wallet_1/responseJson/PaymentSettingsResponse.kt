/*
 * Gson wrapper that reads the "payment_settings" object into PaymentSettings, beside the inherited
 * BasicResponseJSON fields.
 */
package com.selnotro.atwork.api.sdk.wallet_1.responseJson

import androidx.annotation.Keep

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

/**
 * paymentSettings stays null when the key is missing.
 */
@Keep
data class PaymentSettingsResponse(
    @SerializedName("payment_settings")
    var paymentSettings: PaymentSettings? = null
) : BasicResponseJSON()
