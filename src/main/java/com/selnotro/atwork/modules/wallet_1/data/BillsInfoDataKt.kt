/*
 * Builds the two header entries, income then expenditure, for the records screen. It uses the
 * account-binding check and the billing statistics for periodAll. The two flows are zipped, so
 * each list pairs one emission from each, and the result ends when either flow ends. The bill info
 * is the first entry whose provider equals the wallet provider. If either upstream flow throws,
 * one fallback list is emitted with no account and no bill info.
 */
package com.selnotro.atwork.modules.wallet_1.data

import android.content.Context
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.BillingStatisticsRequestJson
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.periodAll
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.BillInfo
import com.selnotro.atwork.infrastructure.model.wallet_1.AccountDoBindResponse
import com.selnotro.atwork.infrastructure.model.wallet_1.TYPE_EXPENDITURE
import com.selnotro.atwork.infrastructure.model.wallet_1.TYPE_INCOME
import com.selnotro.atwork.modules.wallet_1.model.RecordHeadPageData
import com.selnotro.atwork.modules.wallet_1.model.fromAccountInfo
import com.selnotro.atwork.modules.wallet_1.service.checkWalletAccountBindFlow
import com.selnotro.atwork.modules.wallet_1.service.getBillingStatisticsDetailsFlow
import com.selnotro.atwork.modules.wallet_1.util.WalletHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.zip

private val period = periodAll

/**
 * Read once, when this file's top-level properties are initialized.
 */
private val provider = WalletHelper.walletProvider

fun getRecordHeadData(context: Context): Flow<ArrayList<RecordHeadPageData>> {
    val accountFlowFire = checkWalletAccountBindFlow(context)
    val requestJson = BillingStatisticsRequestJson(period = period)
    val billsInfoFlow = getBillingStatisticsDetailsFlow(context, requestJson)
    return accountFlowFire.zip(billsInfoFlow.map {
        it?.billInfos
    }.flatMapConcat {
        // Wrapping one element in flowOf makes this act as a map. The value is null when there are
        // no bill infos or none match.
        flowOf(it?.firstOrNull { info -> info.provider == provider })
    }) { account, billsInfo ->
        prepareData(context, account, billsInfo)
    }.catch { emit(prepareData(context)) }
}

/**
 * Both entries share the same BillInfo instance. The defaults of null serve the fallback path in
 * catch.
 */
private fun prepareData(context: Context, account: AccountDoBindResponse? = null, info: BillInfo? = null) = arrayListOf<RecordHeadPageData>().apply {
    add(fromAccountInfo(context, account, TYPE_INCOME).apply {
        billInfo = info
    })
    add(fromAccountInfo(context, account, TYPE_EXPENDITURE).apply {
        billInfo = info
    })
}
