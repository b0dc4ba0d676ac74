/*
 * Wraps the wallet SDK's blocking HTTP calls in functions that return parsed results or throw.
 * Device-authenticated calls (accounts info, transaction covers, account init) check the
 * HttpResult directly. The other wallet calls take a second path: generateWalletRequest builds an
 * AES-encrypted body with signed headers, or a query call passes only the sign key. Then
 * getWalletResponse accepts only an encrypted response, and WalletHelper.getStringResultAndCheck
 * yields a raw string that JsonUtil parses. The suspend wrappers move onto Dispatchers.IO, set the
 * wallet provider, call their sync counterpart and log. Binding is ordered: the nonce from
 * pre-bind must be passed into do-bind.
 */
package com.selnotro.atwork.modules.wallet_1.data

import android.content.Context
import com.selnotro.atwork.api.sdk.model.EncryptionResponseJson
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.api.sdk.wallet_1.getAccountsInfoSync
import com.selnotro.atwork.api.sdk.wallet_1.getBillingListSync
import com.selnotro.atwork.api.sdk.wallet_1.getBillingStatisticsDetailsSync
import com.selnotro.atwork.api.sdk.wallet_1.getKeepTransactionsSync
import com.selnotro.atwork.api.sdk.wallet_1.getPaymentSettingsSync
import com.selnotro.atwork.api.sdk.wallet_1.getRedPacketsDetailSync
import com.selnotro.atwork.api.sdk.wallet_1.getTransactionCoversSync
import com.selnotro.atwork.api.sdk.wallet_1.postAccountDoBindSync
import com.selnotro.atwork.api.sdk.wallet_1.postAccountPreBindSync
import com.selnotro.atwork.api.sdk.wallet_1.postAccountUnBindSync
import com.selnotro.atwork.api.sdk.wallet_1.postGiveRedPacketsSync
import com.selnotro.atwork.api.sdk.wallet_1.postInitAccountSync
import com.selnotro.atwork.api.sdk.wallet_1.postRedPacketsCancelSync
import com.selnotro.atwork.api.sdk.wallet_1.postRedPacketsCollectSync
import com.selnotro.atwork.api.sdk.wallet_1.postRedPacketsConfirmSync
import com.selnotro.atwork.api.sdk.wallet_1.postRedPacketsGrabSync
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.AccountDoBindParams
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.AccountDoBindRequestJson
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.AccountInitRequestJson
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.AccountPreBindRequestJson
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.AccountUnBindRequestJson
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.AssetsCancelRedPacketsRequestJson
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.AssetsCollectRedPacketsRequestJson
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.AssetsConfirmRedPacketsRequestJson
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.AssetsGiveRedPacketsRequestJson
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.AssetsGrabRedPacketsRequestJson
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.BillingListRequestJson
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.BillingStatisticsRequestJson
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.QueryPostRequest
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.TransactionCoversRequestJson
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.WalletReq
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.AccountPreBindResponse
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.AccountsInfoResponse
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.AssetsRedPacketsResponse
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.BillingListResponse
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.BillingStatisticsDetailsResponse
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.KeepTransactionsResponse
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.PaymentSettingsResponse
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.TransactionCoversResponse
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.TransactionCoversResult
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.WalletResp
import com.selnotro.atwork.infrastructure.model.wallet_1.AccountDoBindResponse
import com.selnotro.atwork.infrastructure.model.wallet_1.AccountsInfoResult
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.encryption.alphabet
import com.selnotro.atwork.infrastructure.utils.encryption.nonce
import com.selnotro.atwork.modules.auth.service.DeviceAuthService
import com.selnotro.atwork.modules.login.LoginAuthGenerator
import com.selnotro.atwork.modules.wallet_1.util.WalletHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Builds the encrypted request used by every wallet POST here. The key pair is fetched
 * synchronously on each call. The first key encrypts the body and the second builds the auth
 * headers. The headers are computed from the unencrypted requestBody, so the header signing sees
 * cleartext while the server receives ciphertext. A null requestBody still produces headers, and
 * the body then goes out as an empty string with no encryption step.
 */
fun generateWalletRequest(context: Context, requestBody: Any?): WalletReq {
    // The call is blocking, which is one reason the suspend wrappers below shift to Dispatchers.IO
    // before reaching this code.
    val encryptKeys = WalletHelper.getAesKeyAndSignKeySync(context)
    val walletAuthHeaderMap = WalletHelper.getWalletAuthHeaderMap(encryptKeys.second, requestBody)

    // Encryption runs only for a non-null body. With null input, the elvis branch supplies the
    // empty body.
    val encrypedBody = requestBody?.let {
        WalletHelper.wrapAesEncrypt(encryptKeys.first, requestBody)
    } ?: ""

    return WalletReq(encrypedBody, walletAuthHeaderMap)
}

/**
 * Gates every encrypted wallet response. It passes only when the network call succeeded and the
 * parsed response is an EncryptionResponseJson. Every other case, such as a network failure or a
 * plain, unencrypted error body, is converted to an exception by NetworkHttpResultErrorHandler and
 * thrown. Callers therefore never see a null WalletResp.
 */
fun getWalletResponse(walletResult: HttpResult): WalletResp {
    // This checks isNetSuccess rather than isRequestSuccess. On a network failure the value is
    // forced to null, so the type check below fails and the function falls through to the throw.
    var resultResponse = if (walletResult.isNetSuccess) walletResult.resultResponse else null

    if (resultResponse is EncryptionResponseJson) {
        // The response headers are read from the same HttpResult and paired with the encrypted
        // payload, so getStringResultAndCheck receives both together.
        val walletRespHeaderMap = WalletHelper.getWalletRespHeaderMap(walletResult)
        return WalletResp(resultResponse, walletRespHeaderMap)
    }

    throw NetworkHttpResultErrorHandler.toException(walletResult)
}


/**
 * Uses the device auth headers instead of wallet encryption. It returns only when the request
 * succeeded and the response is an AccountsInfoResponse carrying a non-null result. A successful
 * call with a null result or another response type still throws.
 */
fun remoteGetAccountsInfoSync(context: Context): AccountsInfoResult {
    val response = getAccountsInfoSync(context, DeviceAuthService.getDeviceAuthHeaderMapSync(context))
    if (response.isRequestSuccess) {
        (response.resultResponse as? AccountsInfoResponse)?.result?.let {
            return it
        }
    }
    throw NetworkHttpResultErrorHandler.toException(response)
}

/**
 * Follows the same rule as remoteGetAccountsInfoSync: a non-null result is required, so this never
 * returns null. No auth header map is supplied from here; only the request object is handed to the
 * SDK call.
 */
fun remoteGetTransactionCoversSync(context: Context, transactionCoversRequestJson: TransactionCoversRequestJson): TransactionCoversResult {
    val response = getTransactionCoversSync(context, transactionCoversRequestJson)
    if (response.isRequestSuccess) {
        (response.resultResponse as? TransactionCoversResponse)?.result?.let {
            return it
        }
    }
    throw NetworkHttpResultErrorHandler.toException(response)
}

/**
 * Serializes the init request to JSON and sends it with the device auth headers. Success is judged
 * by isNetSuccess alone. The returned string is the HttpResult's toString() rather than a parsed
 * body field.
 */
fun remotePostInitAccountSync(context: Context, accountInitRequest: AccountInitRequestJson): String {
    val deviceAuthHeaderMapSync = DeviceAuthService.getDeviceAuthHeaderMapSync(context)
    val request = JsonUtil.toJson(accountInitRequest)
    val result = postInitAccountSync(context, deviceAuthHeaderMapSync, request)
    if (result.isNetSuccess) {
        return result.toString()
    }
    throw NetworkHttpResultErrorHandler.toException(result)

}

/**
 * Creates the account password by running LoginAuthGenerator.generateEncryptedSecret over an
 * 8-character nonce drawn from alphabet. runBlocking blocks the calling thread until that suspend
 * call completes, so the whole function is synchronous end to end.
 */
fun remotePostInitAccountSync(context: Context): String {
    val password = runBlocking {
        (LoginAuthGenerator.generateEncryptedSecret(context, nonce(alphabet, 8)))
    }

    val result = remotePostInitAccountSync(context, AccountInitRequestJson(password))
    // Logs the toString() form returned by the overload above.
    LogUtil.d("{Wallet} 初始化帐号信息 : $result")
    return result
}

/**
 * First step of binding, run on Dispatchers.IO. A fresh nonce is generated, the user's password is
 * encrypted, and the provider is stamped before the encrypted POST. The nonce is returned with the
 * response because remotePostAccountDoBind must send the same nonce. Exceptions from
 * getWalletResponse propagate out of withContext to the caller.
 */
suspend fun remotePostAccountPreBind(context: Context, password: String): Pair<String, AccountPreBindResponse?> {
    return withContext(Dispatchers.IO) {
        val requestJson = AccountPreBindRequestJson()
        val nonce = nonce()
        requestJson.nonce = nonce
        val encryptedSecret = LoginAuthGenerator.generateEncryptedSecret(context, password)
        requestJson.password = encryptedSecret
        requestJson.provider = WalletHelper.walletProvider
        val response = remotePostAccountPreBindSync(context, requestJson)
        LogUtil.d("{Wallet} 预绑定资金帐号 : nonce: $nonce   content: $response")
        // The pair keeps the nonce even when the response is null, so the caller always has the
        // value it generated.
        nonce to response
    }
}

/**
 * Encrypted POST flow. The request is encrypted and signed, sent, and the response is checked by
 * getWalletResponse, then decoded by getStringResultAndCheck. A null or empty raw result returns
 * null instead of being handed to JsonUtil.
 */
fun remotePostAccountPreBindSync(context: Context, accountPreBindRequest: AccountPreBindRequestJson): AccountPreBindResponse? {
    val walletReq = generateWalletRequest(context, accountPreBindRequest)
    val walletResponse = getWalletResponse(postAccountPreBindSync(context, walletReq.header, walletReq.body))

    val rawResult = WalletHelper.getStringResultAndCheck(context, walletResponse)
    return if (rawResult.isNullOrEmpty()) null else
        JsonUtil.fromJson(rawResult, AccountPreBindResponse::class.java)
}

/**
 * Mirrors remotePostAccountPreBindSync but decodes into AccountDoBindResponse. The request is
 * expected to carry the nonce and pin_id from pre-bind.
 */
fun remotePostAccountDoBindSync(context: Context, accountDoBindRequest: AccountDoBindRequestJson): AccountDoBindResponse? {
    val walletReq = generateWalletRequest(context, accountDoBindRequest)
    val walletResponse = getWalletResponse(postAccountDoBindSync(context, walletReq.header, walletReq.body))

    val rawResult = WalletHelper.getStringResultAndCheck(context, walletResponse)
    return if (rawResult.isNullOrEmpty()) null else
        JsonUtil.fromJson(rawResult, AccountDoBindResponse::class.java)
}

/**
 * Query-style call: the request is not wrapped by generateWalletRequest. Only the sign key, the
 * second element of the key pair, is passed along with the request object, and the SDK call builds
 * the request from those. The response handling is the same as in the POST flows, with null on an
 * empty result.
 */
fun remoteGetBillingListSync(context: Context, billingListRequestJson: BillingListRequestJson): BillingListResponse? {
    val walletResponse = getWalletResponse(getBillingListSync(context, WalletHelper.getAesKeyAndSignKeySync(context).second, billingListRequestJson))
    val rawResult = WalletHelper.getStringResultAndCheck(context, walletResponse)
    return if (rawResult.isNullOrEmpty()) null else
        JsonUtil.fromJson(rawResult, BillingListResponse::class.java)
}

/**
 * Same shape as remoteGetBillingListSync: sign key plus request object, with null on an empty
 * result.
 */
fun remoteGetBillingStatisticsDetailsSync(context: Context, statisticsRequestJson: BillingStatisticsRequestJson): BillingStatisticsDetailsResponse? {
    val walletResponse = getWalletResponse(getBillingStatisticsDetailsSync(context, WalletHelper.getAesKeyAndSignKeySync(context).second, statisticsRequestJson))
    val rawResult = WalletHelper.getStringResultAndCheck(context, walletResponse)
    return if (rawResult.isNullOrEmpty()) null else
        JsonUtil.fromJson(rawResult, BillingStatisticsDetailsResponse::class.java)
}

/**
 * Same query flow. Any QueryPostRequest is accepted, and remoteGetKeepTransactions fills in only
 * its provider.
 */
fun remoteGetKeepTransactionsSync(context: Context, keepTransactionsRequestJson: QueryPostRequest<*>): KeepTransactionsResponse? {
    val walletResponse = getWalletResponse(getKeepTransactionsSync(context, WalletHelper.getAesKeyAndSignKeySync(context).second, keepTransactionsRequestJson))
    val rawResult = WalletHelper.getStringResultAndCheck(context, walletResponse)
    return if (rawResult.isNullOrEmpty()) null else
        JsonUtil.fromJson(rawResult, KeepTransactionsResponse::class.java)
}

/**
 * Same query flow, decoding PaymentSettingsResponse. remoteGetPaySettings sets only the provider
 * on the query.
 */
fun remoteGetPaySettingsSync(context: Context, paymentSettingsRequestJson: QueryPostRequest<*>): PaymentSettingsResponse? {
    val walletResponse = getWalletResponse(getPaymentSettingsSync(context, WalletHelper.getAesKeyAndSignKeySync(context).second, paymentSettingsRequestJson))
    val rawResult = WalletHelper.getStringResultAndCheck(context, walletResponse)
    return if (rawResult.isNullOrEmpty()) null else
        JsonUtil.fromJson(rawResult, PaymentSettingsResponse::class.java)
}

/**
 * Same query flow, decoding AssetsRedPacketsResponse. remoteGetRedPacketsDetail sets only the id
 * on the query.
 */
fun remoteGetRedPacketsDetailSync(context: Context, redPacketsDetailRequestJson: QueryPostRequest<*>): AssetsRedPacketsResponse? {
    val walletResponse = getWalletResponse(getRedPacketsDetailSync(context, WalletHelper.getAesKeyAndSignKeySync(context).second, redPacketsDetailRequestJson))
    val rawResult = WalletHelper.getStringResultAndCheck(context, walletResponse)
    return if (rawResult.isNullOrEmpty()) null else
        JsonUtil.fromJson(rawResult, AssetsRedPacketsResponse::class.java)
}

/**
 * The whole give request is encrypted as the body, so its provider must already be set before this
 * call, as remotePostGiveRedPackets does.
 */
fun remotePostGiveRedPacketsSync(context: Context, assetsGiveRedPacketsRequestJson: AssetsGiveRedPacketsRequestJson): AssetsRedPacketsResponse? {
    val walletReq = generateWalletRequest(context, assetsGiveRedPacketsRequestJson)
    val walletResponse = getWalletResponse(postGiveRedPacketsSync(context, walletReq.header, walletReq.body))

    val rawResult = WalletHelper.getStringResultAndCheck(context, walletResponse)
    return if (rawResult.isNullOrEmpty()) null else
        JsonUtil.fromJson(rawResult, AssetsRedPacketsResponse::class.java)
}

/**
 * Only the wrapper's body is encrypted and signed. The packet id travels as a separate argument to
 * the SDK call and is not covered by the body encryption. A null body goes out as an empty string.
 */
fun remotePostRedPacketsCollectSync(context: Context, assetsCollectRedPacketsRequestJson: QueryPostRequest<AssetsCollectRedPacketsRequestJson>): AssetsRedPacketsResponse? {
    val walletReq = generateWalletRequest(context, assetsCollectRedPacketsRequestJson.body)
    val walletResponse = getWalletResponse(postRedPacketsCollectSync(context, walletReq.header, assetsCollectRedPacketsRequestJson.id, walletReq.body))
    val rawResult = WalletHelper.getStringResultAndCheck(context, walletResponse)
    return if (rawResult.isNullOrEmpty()) null else
        JsonUtil.fromJson(rawResult, AssetsRedPacketsResponse::class.java)
}

/**
 * Same split as collect: the id is passed separately, while the confirm body (provider and amount)
 * is encrypted.
 */
fun remotePostRedPacketsConfirmSync(context: Context, assetsConfirmRedPacketsRequestJson: QueryPostRequest<AssetsConfirmRedPacketsRequestJson>): AssetsRedPacketsResponse? {
    val walletReq = generateWalletRequest(context, assetsConfirmRedPacketsRequestJson.body)
    val walletResponse = getWalletResponse(postRedPacketsConfirmSync(context, walletReq.header, assetsConfirmRedPacketsRequestJson.id, walletReq.body))
    val rawResult = WalletHelper.getStringResultAndCheck(context, walletResponse)
    return if (rawResult.isNullOrEmpty()) null else
        JsonUtil.fromJson(rawResult, AssetsRedPacketsResponse::class.java)
}

/**
 * Same split as collect: the id is passed separately, while the grab body (provider) is encrypted.
 */
fun remotePostRedPacketsGrabSync(context: Context, assetsGrabRedPacketsRequestJson: QueryPostRequest<AssetsGrabRedPacketsRequestJson>): AssetsRedPacketsResponse? {
    val walletReq = generateWalletRequest(context, assetsGrabRedPacketsRequestJson.body)
    val walletResponse = getWalletResponse(postRedPacketsGrabSync(context, walletReq.header, assetsGrabRedPacketsRequestJson.id, walletReq.body))
    val rawResult = WalletHelper.getStringResultAndCheck(context, walletResponse)
    return if (rawResult.isNullOrEmpty()) null else
        JsonUtil.fromJson(rawResult, AssetsRedPacketsResponse::class.java)
}

/**
 * Second step of binding, run on Dispatchers.IO. The nonce must be the one returned alongside
 * accountPreBindResponse by remotePostAccountPreBind, and pin_id is copied from that response.
 */
suspend fun remotePostAccountDoBind(context: Context, nonce: String, accountPreBindResponse: AccountPreBindResponse): AccountDoBindResponse? {
    return withContext(Dispatchers.IO) {
        val requestJson = AccountDoBindRequestJson()
        requestJson.nonce = nonce
        requestJson.pin_id = accountPreBindResponse.pin_id
        requestJson.provider = WalletHelper.walletProvider

        // params is set only when pre-bind returned a code. Otherwise the request keeps whatever
        // default AccountDoBindRequestJson gives params.
        accountPreBindResponse.code?.let {
            requestJson.params = AccountDoBindParams().apply {
                code = it
            }
        }
        val response = remotePostAccountDoBindSync(context, requestJson)
        LogUtil.d("{Wallet} 绑定资金帐号 : nonce: $nonce  content: $response")
        response
    }
}

/**
 * Returns the decoded string from getStringResultAndCheck without JSON parsing, so callers receive
 * the raw result or null.
 */
fun remotePostAccountUnBindSync(context: Context, accountUnBindRequest: AccountUnBindRequestJson): String? {
    val walletReq = generateWalletRequest(context, accountUnBindRequest)
    val walletResponse = getWalletResponse(postAccountUnBindSync(context, walletReq.header, walletReq.body))

    return WalletHelper.getStringResultAndCheck(context, walletResponse)
}

/**
 * The fund account id comes from the earlier bind response. The password is encrypted fresh on
 * each call through generateEncryptedSecret.
 */
suspend fun remotePostAccountUnBind(context: Context, password: String, accountDoBindResponse: AccountDoBindResponse): String? {
    return withContext(Dispatchers.IO) {
        val fundAccountId = accountDoBindResponse.fundAccountId()
        val response =
                remotePostAccountUnBindSync(context, AccountUnBindRequestJson().apply {
                    this.password = LoginAuthGenerator.generateEncryptedSecret(context, password)
                    this.fund_account_id = fundAccountId
                    this.provider = WalletHelper.walletProvider
                })
        // Logging is skipped for a null result, but the null is still returned.
        if (response != null) LogUtil.d("{Wallet} 解绑资金帐号 :  content: $response")
        response
    }
}

/**
 * The query carries only the provider. Like the other wrappers, this does not catch exceptions
 * from the sync layer.
 */
suspend fun remoteGetKeepTransactions(context: Context): KeepTransactionsResponse? {
    return withContext(Dispatchers.IO) {
        val response =
                remoteGetKeepTransactionsSync(context, QueryPostRequest<Any>().apply {
                    this.provider = WalletHelper.walletProvider
                })
        if (response != null) LogUtil.d("{Wallet} 查询待转帐订单 :  content: $response")
        response
    }
}

/**
 * Mutates the caller's request by setting its provider before encryption, so the provider is part
 * of the encrypted body.
 */
suspend fun remotePostGiveRedPackets(context: Context, assetsGiveRedPacketsRequestJson: AssetsGiveRedPacketsRequestJson): AssetsRedPacketsResponse? {
    return withContext(Dispatchers.IO) {
        assetsGiveRedPacketsRequestJson.provider = WalletHelper.walletProvider
        val response = remotePostGiveRedPacketsSync(context, assetsGiveRedPacketsRequestJson)
        if (response != null) LogUtil.d("{Wallet} 发红包 :  content: $response")
        response
    }
}

/**
 * The packet id goes in the query wrapper. Provider and amount go into the encrypted confirm body.
 */
suspend fun remotePostRedPacketsConfirm(context: Context, id: String, amount: Long): AssetsRedPacketsResponse? {
    return withContext(Dispatchers.IO) {
        val response =
                remotePostRedPacketsConfirmSync(context, QueryPostRequest<AssetsConfirmRedPacketsRequestJson>().apply {
                    this.id = id
                    val assetsConfirmRedPacketsRequestJson = AssetsConfirmRedPacketsRequestJson()
                    assetsConfirmRedPacketsRequestJson.provider = WalletHelper.walletProvider
                    assetsConfirmRedPacketsRequestJson.amount = amount
                    this.body = assetsConfirmRedPacketsRequestJson
                })

        if (response != null) LogUtil.d("{Wallet} 确认红包 :  content: $response")
        response
    }
}

/**
 * Like remotePostAccountUnBindSync, this returns the raw checked string rather than a parsed
 * object.
 */
fun remotePostRedPacketsCancelSync(context: Context, assetsCancelRedPacketsRequestJson: QueryPostRequest<AssetsCancelRedPacketsRequestJson>): String? {
    val walletReq = generateWalletRequest(context, assetsCancelRedPacketsRequestJson.body)
    val walletResponse = getWalletResponse(postRedPacketsCancelSync(context, walletReq.header, assetsCancelRedPacketsRequestJson.id, walletReq.body))
    return WalletHelper.getStringResultAndCheck(context, walletResponse)
}

/**
 * The cancel body carries only the provider. The id rides in the wrapper and is passed to the SDK
 * separately.
 */
suspend fun remotePostRedPacketsCancel(context: Context, id: String): String? {
    return withContext(Dispatchers.IO) {
        val response =
                remotePostRedPacketsCancelSync(context, QueryPostRequest<AssetsCancelRedPacketsRequestJson>().apply {
                    this.id = id
                    val assetsCancelRedPacketsRequestJson = AssetsCancelRedPacketsRequestJson()
                    assetsCancelRedPacketsRequestJson.provider = WalletHelper.walletProvider
                    this.body = assetsCancelRedPacketsRequestJson
                })
        if (response != null) LogUtil.d("{Wallet} 取消红包 :  content: $response")
        response
    }
}

/**
 * The grab body is constructed directly with the provider, and the id is passed separately.
 */
suspend fun remotePostRedPacketsGrab(context: Context, id: String): AssetsRedPacketsResponse? {
    return withContext(Dispatchers.IO) {
        val response =
                remotePostRedPacketsGrabSync(context, QueryPostRequest<AssetsGrabRedPacketsRequestJson>().apply {
                    this.id = id
                    this.body = AssetsGrabRedPacketsRequestJson(WalletHelper.walletProvider)
                })
        if (response != null) LogUtil.d("{Wallet} 抢红包 :  content: $response")
        response
    }
}

/**
 * Mutates the caller's collect body by setting its provider, then wraps it with the id for
 * remotePostRedPacketsCollectSync.
 */
suspend fun remotePostRedPacketsCollect(context: Context, id: String, assetsCollectRedPacketsRequestJson: AssetsCollectRedPacketsRequestJson): AssetsRedPacketsResponse? {
    return withContext(Dispatchers.IO) {
        assetsCollectRedPacketsRequestJson.provider = WalletHelper.walletProvider
        val response =
                remotePostRedPacketsCollectSync(context, QueryPostRequest<AssetsCollectRedPacketsRequestJson>().apply {
                    this.id = id
                    this.body = assetsCollectRedPacketsRequestJson
                })
        if (response != null) LogUtil.d("{Wallet} 拆红包 :  content: $response")
        response
    }
}

/**
 * The detail query carries only the id.
 */
suspend fun remoteGetRedPacketsDetail(context: Context, id: String): AssetsRedPacketsResponse? {
    return withContext(Dispatchers.IO) {
        val response =
                remoteGetRedPacketsDetailSync(context, QueryPostRequest<Any>().apply {
                    this.id = id
                })
        if (response != null) LogUtil.d("{Wallet} 获取红包详情 :  content: $response")
        response
    }
}

/**
 * The settings query carries only the provider.
 */
suspend fun remoteGetPaySettings(context: Context): PaymentSettingsResponse? {
    return withContext(Dispatchers.IO) {
        val response =
                remoteGetPaySettingsSync(context, QueryPostRequest<Any>().apply {
                    this.provider = WalletHelper.walletProvider
                })
        if (response != null) LogUtil.d("{Wallet} 获取红包支付设置 :  content: $response")
        response
    }
}

/**
 * No null check is needed because remoteGetTransactionCoversSync either returns a result or
 * throws. The request is passed through unchanged, with no provider stamping.
 */
suspend fun remoteGetTransactionCovers(context: Context, transactionCoversRequestJson: TransactionCoversRequestJson): TransactionCoversResult {
    return withContext(Dispatchers.IO) {
        val response =
                remoteGetTransactionCoversSync(context, transactionCoversRequestJson)
        LogUtil.d("{Wallet} 获取红包封面列表 :  content: $response")
        response
    }
}

/**
 * Mutates the caller's request by setting its provider before the query. Logging happens only for
 * a non-null result.
 */
suspend fun remoteGetBillingList(context: Context, billingListRequestJson: BillingListRequestJson): BillingListResponse? {
    return withContext(Dispatchers.IO) {
        billingListRequestJson.provider = WalletHelper.walletProvider
        val response =
                remoteGetBillingListSync(context, billingListRequestJson)
        if (response != null) LogUtil.d("{Wallet} 获取帐单列表 :  content: $response")
        response
    }
}

/**
 * Mutates the caller's request by setting its provider. It otherwise matches remoteGetBillingList,
 * decoding statistics details.
 */
suspend fun remoteGetBillingStatisticsDetails(context: Context, statisticsRequestJson: BillingStatisticsRequestJson): BillingStatisticsDetailsResponse? {
    return withContext(Dispatchers.IO) {
        statisticsRequestJson.provider = WalletHelper.walletProvider
        val response =
                remoteGetBillingStatisticsDetailsSync(context, statisticsRequestJson)
        if (response != null) LogUtil.d("{Wallet} 获取帐单统计详情 :  content: $response")
        response
    }
}
