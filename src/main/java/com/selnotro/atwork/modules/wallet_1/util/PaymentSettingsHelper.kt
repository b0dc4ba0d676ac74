/*
 * Serves payment settings as a Flow, keeping the last fetched value in memory so later calls
 * replay it without calling getPaySettingsFlow.
 */
package com.selnotro.atwork.modules.wallet_1.util

import android.content.Context

import com.selnotro.atwork.api.sdk.wallet_1.responseJson.PaymentSettings
import com.selnotro.atwork.modules.wallet_1.service.getPaySettingsFlow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

object PaymentSettingsHelper {

    private var paymentSettings: PaymentSettings? = null

    fun getPaymentSettingsFlow(context: Context): Flow<PaymentSettings> {
        val cached = paymentSettings
        return if (cached != null) {
            flowOf(cached)
        } else {
            // The cache fills only when this flow is collected; null results are skipped and leave
            // it empty.
            getPaySettingsFlow(context)
                .mapNotNull { it?.paymentSettings }
                .onEach { paymentSettings = it }
        }
    }
}
