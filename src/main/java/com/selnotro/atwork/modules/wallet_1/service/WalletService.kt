/*
 * These functions drive a wallet's client side: they fetch, cache and refresh the user's account
 * info and its AES sign key, bind and unbind a fund account through Alipay, and send, pay for,
 * grab and collect red packets, with billing queries as well. Account info is stored in
 * RedPackPersonalShareInfo, and the cached reads fall back to the server when nothing is stored.
 * Functions named Sync block the calling thread, and their suspend twins run them on
 * Dispatchers.IO. Most public entry points are cold flows that emit one value each time they are
 * collected.
 */
package com.selnotro.atwork.modules.wallet_1.service

import android.app.Activity
import android.content.Context

import com.alipay.sdk.pay.demo.auth.AuthV2BizReq
import com.alipay.sdk.pay.demo.auth.AuthV2Task
import com.alipay.sdk.pay.demo.pay.PayV2BizReq
import com.alipay.sdk.pay.demo.pay.PayV2Task
import com.velbevan.workplus.encryption.base64.base64ToByteArray
import com.velbevan.workplus.encryption.extension.toPlainString
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.AssetsCollectRedPacketsRequestJson
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.AssetsCollectRedPacketsRequestJsonBuilder
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.AssetsGiveRedPacketsRequestJson
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.BillingListRequestJson
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.BillingStatisticsRequestJson
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.TransactionCoversRequestJson
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.AccountPreBindResponse
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.AssetsRedPacketsResponse
import com.selnotro.atwork.infrastructure.model.wallet_1.AccountDoBindResponse
import com.selnotro.atwork.infrastructure.model.wallet_1.AccountsInfoResult
import com.selnotro.atwork.infrastructure.model.wallet_1.AesSignKey
import com.selnotro.atwork.infrastructure.shared.RedPackPersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.infrastructure.utils.encryption.W6sAsymmetricEncryption
import com.selnotro.atwork.modules.wallet_1.data.*
import com.selnotro.atwork.modules.wallet_1.util.WalletHelper

import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow

/**
 * Fetches account info from the server, then stores it so later cached reads need no network call;
 * if the fetch throws, nothing is stored and the exception reaches the caller.
 */
fun requestGetAccountsInfoAndSaveSync(context: Context): AccountsInfoResult {
    return remoteGetAccountsInfoSync(context).also {
        RedPackPersonalShareInfo.updateWalletAccountSaved(context, it)
    }
}

/**
 * Any exception from the first fetch-and-save makes it post an account init and fetch once more;
 * that second attempt is not caught, so its failure propagates.
 */
fun doRemoteGetAccountsInfoAndSaveSync(context: Context): AccountsInfoResult {
    return runCatching {
        requestGetAccountsInfoAndSaveSync(context)
    }.getOrNull()
    ?: run {
        remotePostInitAccountSync(context)
        requestGetAccountsInfoAndSaveSync(context)
    }
}

/**
 * Full refresh: fetch and save account info (with the init fallback), then decrypt and save the
 * sign key carried in it.
 */
fun remoteGetAccountsInfoAndSaveSync(context: Context): AccountsInfoResult {
    return doRemoteGetAccountsInfoAndSaveSync(context).also {
        // fetch the sign key again only when decrypting the returned one fails
        runCatching { aesSignKeyDecryptAndSaveSync(context, it.key) }
            .onFailure { remoteGetAesSignKeyAndSaveSync(context) }
    }
}

/**
 * Runs the blocking refresh on Dispatchers.IO so it can be called from the main thread.
 */
suspend fun remoteGetAccountsInfoAndSave(context: Context) = withContext(Dispatchers.IO) {
    remoteGetAccountsInfoAndSaveSync(context)
}

/**
 * The saved account info wins; only when none is saved does it run the full remote refresh, which
 * also refreshes the sign key.
 */
fun getAccountsInfoSync(context: Context): AccountsInfoResult {
    return RedPackPersonalShareInfo.getWalletAccountSaved(context)
           ?: remoteGetAccountsInfoAndSaveSync(context)
}

suspend fun getAccountsInfo(context: Context) = withContext(Dispatchers.IO) {
    getAccountsInfoSync(context)
}

/**
 * Fetches account info again and decrypts its key, so when it is reached from the failure branch
 * of remoteGetAccountsInfoAndSaveSync the account is fetched a second time; an exception thrown
 * here escapes that onFailure block.
 */
fun remoteGetAesSignKeyAndSaveSync(context: Context): AesSignKey? {
    return aesSignKeyDecryptAndSaveSync(context, doRemoteGetAccountsInfoAndSaveSync(context).key)
}

/**
 * A null key gives null; decryption and JSON errors are thrown, and an empty plaintext gives null
 * without saving anything.
 */
fun aesSignKeyDecryptAndSaveSync(context: Context, encryptedKey: String?): AesSignKey? {
    if (encryptedKey == null) {
        return null
    }

    val aesKeyPlainJson = W6sAsymmetricEncryption.decrypt(context, data = encryptedKey.base64ToByteArray()).toPlainString()

    var aesSignKey: AesSignKey? = null
    if (aesKeyPlainJson.isNotEmpty()) {
        // The plain JSON is saved before parsing, so it stays stored even if JSON parsing then
        // throws.
        RedPackPersonalShareInfo.updateWalletAesSignKeySaved(context, aesKeyPlainJson)
        aesSignKey = JsonUtil.fromJson(aesKeyPlainJson, AesSignKey::class.java)
    }

    return aesSignKey
}

fun getAesSignKeySavedSync(context: Context): AesSignKey? {
    return RedPackPersonalShareInfo.getWalletAesSignKeySaved(context) ?: null
}

/**
 * Uses the saved key first, then a remote fetch; it can still be null when the server sends no
 * key.
 */
fun getAesSignKeySync(context: Context): AesSignKey? {
    return getAesSignKeySavedSync(context) ?: remoteGetAesSignKeyAndSaveSync(context) ?: null
}

fun remoteCheckWalletAccountBindFlow(context: Context) = flow {
    emit(remoteCheckWalletAccountBind(context))
}

/**
 * Picks the fund account from the cached info with WalletHelper and returns null when none is
 * found or isIllegal() holds.
 */
suspend fun checkWalletAccountBind(context: Context): AccountDoBindResponse? {
    val fundAccount = getAccountsInfo(context).let { WalletHelper.findFundAccount(WalletHelper.findFundAccounts(it)) } ?: return null
    if (fundAccount.isIllegal()) return null
    return fundAccount
}

/**
 * Same check, but it always refreshes from the server first.
 */
suspend fun remoteCheckWalletAccountBind(context: Context): AccountDoBindResponse? {
    val fundAccount = remoteGetAccountsInfoAndSave(context).let { WalletHelper.findFundAccount(WalletHelper.findFundAccounts(it)) } ?: return null
    if (fundAccount.isIllegal()) return null
    return fundAccount
}

fun checkWalletAccountBindFlow(context: Context) = flow {
    // A null from the cached check triggers a server check, so a cache without a usable fund
    // account does not hide a binding made since.
    emit(checkWalletAccountBind(context) ?: remoteCheckWalletAccountBind(context))
}

fun preBindWalletAccountFlow(context: Context, password: String) = flow<Pair<String, AccountPreBindResponse?>> {
    emit(remotePostAccountPreBind(context, password))
}

fun requestAlipayBindFlow(activity: Activity, nonce: String, accountPreBindResponse: AccountPreBindResponse) = flow<Pair<String, AccountPreBindResponse>> {
    val walletProvider = WalletHelper.walletProvider
    // For the "workplus" provider no Alipay task runs: the pre-bind code itself is the auth
    // result, or the provider name when the code is null.
    val authResult = if ("workplus" == walletProvider) {
        accountPreBindResponse.code ?: walletProvider
    } else {
        val authInfo = AuthV2BizReq().apply { this.authInfo = accountPreBindResponse.code }
        val authTask = AuthV2Task(activity)
        // Suspends until the continuation handed to AlipayBindAuthCallback is resumed; cancelling
        // the collector invokes AlipayBindFailureHandler.
        suspendCancellableCoroutine<String> { continuation ->
            authTask.execute(authInfo, AlipayBindAuthCallback(continuation))
            continuation.invokeOnCancellation(AlipayBindFailureHandler(continuation))
        }
    }

    // Only the auth result and pin_id carry over; other fields of the pre-bind response are
    // dropped.
    emit(Pair(nonce, AccountPreBindResponse(authResult, accountPreBindResponse.pin_id)))
}

fun bindWalletAccountFlow(context: Context, nonce: String, accountPreBindResponse: AccountPreBindResponse) = flow {
    // A non-null bind result triggers an account refresh so later cached checks see the binding; a
    // null result is emitted without refreshing.
    emit(remotePostAccountDoBind(context, nonce, accountPreBindResponse)?.also {
        remoteGetAccountsInfoAndSave(context)
    })
}

fun unBindWalletAccountFlow(context: Context, password: String, accountDoBindResponse: AccountDoBindResponse) = flow {
    // Refreshes after a non-null unbind too, so the stored account no longer shows the removed
    // binding.
    emit(remotePostAccountUnBind(context, password, accountDoBindResponse)?.also {
        remoteGetAccountsInfoAndSave(context)
    })
}

/**
 * Like the other one-shot flows here, nothing is requested until collection, and each collection
 * sends a new request.
 */
fun walletKeepTransactionsFlow(context: Context) = flow {
    emit(remoteGetKeepTransactions(context))
}

fun giveRedPacketsFlow(context: Context, assetsGiveRedPacketsRequestJson: AssetsGiveRedPacketsRequestJson) = flow {
    emit(remotePostGiveRedPackets(context, assetsGiveRedPacketsRequestJson))
}

/**
 * Emits the signed payment data together with the given response: the payment ticket itself
 * for the workplus provider, otherwise the result of the Alipay payment.
 */
fun requestAlipayPaymentFlow(activity: Activity, assetsRedPacketsResponse: AssetsRedPacketsResponse) = flow<Pair<String?, AssetsRedPacketsResponse>> {
    val walletProvider = WalletHelper.walletProvider
    val paySignedData = if ("workplus" == walletProvider) {
        assetsRedPacketsResponse.paymentTicket ?: walletProvider
    } else {
        val orderInfo = PayV2BizReq().apply { this.orderInfo = assetsRedPacketsResponse.paymentTicket }
        val payTask = PayV2Task(activity)
        // Suspends until the continuation passed to AlipayPaymentCallback is resumed; cancelling
        // the collector calls AlipayPaymentFailureHandler.
        suspendCancellableCoroutine<String> { continuation ->
            payTask.execute(orderInfo, AlipayPaymentCallback(continuation))
            continuation.invokeOnCancellation(AlipayPaymentFailureHandler(continuation))
        }
    }

    emit(Pair(paySignedData, assetsRedPacketsResponse))
}

fun redPacketsConfirmFlow(context: Context, id: String, amount: Long) = flow {
    emit(remotePostRedPacketsConfirm(context, id, amount))
}

fun redPacketsCancelFlow(context: Context, id: String) = flow {
    emit(remotePostRedPacketsCancel(context, id))
}

/**
 * Grabs the packet and, while no grab ticket comes back, grabs again. The retry count is local
 * to each call, so the limit counts all attempts in this chain only.
 */
suspend fun redPacketsGrabAndCheck(context: Context, redPacketsId: String): AssetsRedPacketsResponse? {
    var assetsRedPacketsResponse: AssetsRedPacketsResponse?
    var retryTimes = 0

    assetsRedPacketsResponse = remotePostRedPacketsGrab(context, redPacketsId)

    // retry until a grab ticket arrives, at most 3 times in all
    while (assetsRedPacketsResponse?.grabTicket.isNullOrEmpty() && retryTimes < 3) {
        // If no ticket ever comes back, retryTimes goes 1, 2, 3 and the loop stops, so the grab is
        // posted four times: the first call plus three retries; a null response counts as no
        // ticket.
        retryTimes++
        assetsRedPacketsResponse = remotePostRedPacketsGrab(context, redPacketsId)
    }
    // May still be null or lack a ticket, so callers check grabTicket themselves.
    return assetsRedPacketsResponse
}

fun redPacketsGrabFlow(context: Context, id: String) = flow<AssetsRedPacketsResponse?> {
    val assetsRedPacketsResponse = redPacketsGrabAndCheck(context, id)
    emit(assetsRedPacketsResponse)
}

/**
 * Collects once; for one of four listed statuses it grabs again (with retries) and, if a ticket
 * now exists, collects a second time with a request built from that grab; otherwise the first
 * response is returned.
 */
suspend fun redPacketsCollectAndCheck(context: Context, redPacketsId: String, json: AssetsCollectRedPacketsRequestJson): AssetsRedPacketsResponse? {
    val assetsRedPacketsResponse = remotePostRedPacketsCollect(context, redPacketsId, json)

    if (assetsRedPacketsResponse?.status == 250108 || assetsRedPacketsResponse?.status == 250110 || assetsRedPacketsResponse?.status == 250111 || assetsRedPacketsResponse?.status == 250112) {
        val resp = redPacketsGrabAndCheck(context, redPacketsId)
        if (!resp?.grabTicket.isNullOrEmpty()) {
            // The !! on the builder result throws if it returns null for this response.
            val reqJson = AssetsCollectRedPacketsRequestJsonBuilder.buildFromAssetsRedPacketsResponse(context, resp!!)!!
            return remotePostRedPacketsCollect(context, redPacketsId, reqJson)
        }
    }

    return assetsRedPacketsResponse
}

fun redPacketsCollectFlow(context: Context, id: String, assetsCollectRedPacketsRequestJson: AssetsCollectRedPacketsRequestJson) = flow {
    emit(redPacketsCollectAndCheck(context, id, assetsCollectRedPacketsRequestJson))
}

fun getRedPacketsDetailFlow(context: Context, id: String) = flow {
    emit(remoteGetRedPacketsDetail(context, id))
}

fun getPaySettingsFlow(context: Context) = flow {
    emit(remoteGetPaySettings(context))
}

fun getTransactionCoversFlow(context: Context, transactionCoversRequestJson: TransactionCoversRequestJson) = flow {
    emit(remoteGetTransactionCovers(context, transactionCoversRequestJson))
}

/**
 * The request JSON is passed through unchanged, and each collection fetches a fresh page.
 */
fun getBillingListFlow(context: Context, billingListRequestJson: BillingListRequestJson) = flow {
    emit(remoteGetBillingList(context, billingListRequestJson))
}

fun getBillingStatisticsDetailsFlow(context: Context, statisticsRequestJson: BillingStatisticsRequestJson) = flow {
    emit(remoteGetBillingStatisticsDetails(context, statisticsRequestJson))
}
