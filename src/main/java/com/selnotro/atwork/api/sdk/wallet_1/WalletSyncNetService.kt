/*
 * Synchronous wallet calls that each build an endpoint URL by formatting a template from
 * UrlConstantManager with request values and the logged-in user's access token, then send a GET or
 * POST through the shared HttpURLConnectionComponent and return its HttpResult. When isNetSuccess
 * is true, most calls parse the raw body with NetGsonHelper and store the parsed object back into
 * the same HttpResult, so callers read a typed object on success and the untouched result
 * otherwise. Calls that take a header map send it as given, while calls that take a signKey build
 * their headers with WalletRequestAuth from the final URL. getTransactionCoversSync sends no
 * headers, and postInitAccountSync returns the response unparsed.
 */
package com.selnotro.atwork.api.sdk.wallet_1

import android.content.Context
import android.net.Uri

import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.model.EncryptionResponseJson
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.BillingListRequestJson
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.BillingStatisticsRequestJson
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.QueryPostRequest
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.TransactionCoversRequestJson
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.AccountsInfoResponse
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.TransactionCoversResponse
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo

/**
 * The account info template takes only the access token; the body is parsed as
 * AccountsInfoResponse rather than the EncryptionResponseJson wrapper used by most other calls
 * here.
 */
fun getAccountsInfoSync(context: Context, header: Map<String, String>, ): HttpResult {
    // String.format throws MissingFormatArgumentException if the template has more placeholders
    // than the arguments passed and ignores extra arguments, so templates and argument lists must
    // change together.
    val url = String.format(
        UrlConstantManager.getInstance().userAccountsInfoUrl,
        LoginUserInfo.getInstance().getLoginUserAccessToken(context)
    )

    val tempReturnStr = HttpURLConnectionComponent.getInstance().getHttp(url, null, header)
    // Parsing happens only on a network success; on failure result keeps whatever the component
    // stored, so callers must check isNetSuccess before treating result as a parsed object.
    if (tempReturnStr.isNetSuccess) {
        val returnInfo: AccountsInfoResponse = NetGsonHelper.fromNetJson(tempReturnStr.result, AccountsInfoResponse::class.java)
        // result(returnInfo) overwrites the raw body in the same HttpResult, so the type held in
        // result depends on which branch ran.
        tempReturnStr.result(returnInfo)
    }
    return tempReturnStr
}

/**
 * Posts to the same userAccountsInfoUrl as getAccountsInfoSync, with the caller's pre-serialized
 * JSON string as the body.
 */
fun postInitAccountSync(context: Context, header: Map<String, String>,accountInitRequestJson: String): HttpResult {
    val url = String.format(
        UrlConstantManager.getInstance().userAccountsInfoUrl,
        LoginUserInfo.getInstance().getLoginUserAccessToken(context)
    )

    // Returned without the success check and parsing that the other calls here perform, so result
    // stays exactly as the component produced it.
    return HttpURLConnectionComponent.getInstance().postHttp(url, accountInitRequestJson, null, header)
}

/**
 * The pre-bind URL comes from a method call rather than a property; the body string is sent as
 * given and the response is parsed into EncryptionResponseJson.
 */
fun postAccountPreBindSync(context: Context, header: Map<String, String>,accountPreBindRequestJson: String): HttpResult {
    val url = String.format(
        UrlConstantManager.getInstance().postAccountPreBindUrl(),
        LoginUserInfo.getInstance().getLoginUserAccessToken(context)
    )

    val tempReturnStr = HttpURLConnectionComponent.getInstance().postHttp(url, accountPreBindRequestJson, null, header)
    if (tempReturnStr.isNetSuccess) {
        val returnInfo: EncryptionResponseJson = NetGsonHelper.fromNetJson(tempReturnStr.result, EncryptionResponseJson::class.java)
        tempReturnStr.result(returnInfo)
    }
    return tempReturnStr
}

/**
 * Same flow as pre-bind, against the do-bind endpoint.
 */
fun postAccountDoBindSync(context: Context, header: Map<String, String>,accountDoBindRequestJson: String): HttpResult {
    val url = String.format(
        UrlConstantManager.getInstance().postAccountDoBindUrl(),
        LoginUserInfo.getInstance().getLoginUserAccessToken(context)
    )

    val tempReturnStr = HttpURLConnectionComponent.getInstance().postHttp(url, accountDoBindRequestJson, null, header)
    if (tempReturnStr.isNetSuccess) {
        val returnInfo: EncryptionResponseJson = NetGsonHelper.fromNetJson(tempReturnStr.result, EncryptionResponseJson::class.java)
        tempReturnStr.result(returnInfo)
    }
    return tempReturnStr
}

/**
 * Same flow as pre-bind, against the unbind endpoint.
 */
fun postAccountUnBindSync(context: Context, header: Map<String, String>,accountUnBindRequestJson: String): HttpResult {
    val url = String.format(
        UrlConstantManager.getInstance().postAccountUnBindUrl(),
        LoginUserInfo.getInstance().getLoginUserAccessToken(context)
    )

    val tempReturnStr = HttpURLConnectionComponent.getInstance().postHttp(url, accountUnBindRequestJson, null, header)
    if (tempReturnStr.isNetSuccess) {
        val returnInfo: EncryptionResponseJson = NetGsonHelper.fromNetJson(tempReturnStr.result, EncryptionResponseJson::class.java)
        tempReturnStr.result(returnInfo)
    }
    return tempReturnStr
}

/**
 * The provider from the query object fills the first format slot and the access token the second,
 * so their order must match the placeholders in keepTransactionsUrl.
 */
fun getKeepTransactionsSync(context: Context, signKey: String, keepTransactionsRequestJson: QueryPostRequest<*>): HttpResult {
    val url = String.format(
        UrlConstantManager.getInstance().keepTransactionsUrl,
        keepTransactionsRequestJson.provider,
        LoginUserInfo.getInstance().getLoginUserAccessToken(context)
    )

    // Headers are derived from signKey and the finished URL, so they are built only after
    // formatting; any change to the URL after this step would leave headers computed from a
    // different URL.
    val header = WalletRequestAuth.assembleAuthHeaderMap(signKey, url)

    val tempReturnStr = HttpURLConnectionComponent.getInstance().getHttp(url, null, header)
    if (tempReturnStr.isNetSuccess) {
        val returnInfo: EncryptionResponseJson = NetGsonHelper.fromNetJson(tempReturnStr.result, EncryptionResponseJson::class.java)
        tempReturnStr.result(returnInfo)
    }
    return tempReturnStr
}

/**
 * Sends the caller's JSON body to the give-red-packets endpoint and parses a successful response
 * into EncryptionResponseJson.
 */
fun postGiveRedPacketsSync(context: Context, header: Map<String, String>,assetsGiveRedPacketsRequestJson: String): HttpResult {
    val url = String.format(
        UrlConstantManager.getInstance().postGiveRedPacketsUrl(),
        LoginUserInfo.getInstance().getLoginUserAccessToken(context)
    )

    val tempReturnStr = HttpURLConnectionComponent.getInstance().postHttp(url, assetsGiveRedPacketsRequestJson, null, header)
    if (tempReturnStr.isNetSuccess) {
        val returnInfo: EncryptionResponseJson = NetGsonHelper.fromNetJson(tempReturnStr.result, EncryptionResponseJson::class.java)
        tempReturnStr.result(returnInfo)
    }
    return tempReturnStr
}

/**
 * queryId is formatted into the URL ahead of the access token, so the confirm template must have
 * its id placeholder first.
 */
fun postRedPacketsConfirmSync(context: Context, header: Map<String, String>,queryId:String, assetsConfirmRedPacketsRequestJson: String): HttpResult {
    val url = String.format(
        UrlConstantManager.getInstance().postRedPacketsConfirmUrl(),
        queryId,
        LoginUserInfo.getInstance().getLoginUserAccessToken(context)
    )

    val tempReturnStr = HttpURLConnectionComponent.getInstance().postHttp(url, assetsConfirmRedPacketsRequestJson, null, header)
    if (tempReturnStr.isNetSuccess) {
        val returnInfo: EncryptionResponseJson = NetGsonHelper.fromNetJson(tempReturnStr.result, EncryptionResponseJson::class.java)
        tempReturnStr.result(returnInfo)
    }
    return tempReturnStr
}

/**
 * Same shape as the confirm call: queryId first, then the token, with the cancel body posted as
 * given.
 */
fun postRedPacketsCancelSync(context: Context, header: Map<String, String>,queryId:String,assetsCancelRedPacketsRequestJson: String): HttpResult {
    val url = String.format(
        UrlConstantManager.getInstance().postRedPacketsCancelUrl(),
        queryId,
        LoginUserInfo.getInstance().getLoginUserAccessToken(context)
    )

    val tempReturnStr = HttpURLConnectionComponent.getInstance().postHttp(url, assetsCancelRedPacketsRequestJson, null, header)
    if (tempReturnStr.isNetSuccess) {
        val returnInfo: EncryptionResponseJson = NetGsonHelper.fromNetJson(tempReturnStr.result, EncryptionResponseJson::class.java)
        tempReturnStr.result(returnInfo)
    }
    return tempReturnStr
}

/**
 * Same shape as the confirm call, posting the grab body to the grab endpoint.
 */
fun postRedPacketsGrabSync(context: Context, header: Map<String, String>, queryId:String,assetsGrabRedPacketsRequestJson: String): HttpResult {
    val url = String.format(
        UrlConstantManager.getInstance().postRedPacketsGrabUrl(),
        queryId,
        LoginUserInfo.getInstance().getLoginUserAccessToken(context)
    )

    val tempReturnStr = HttpURLConnectionComponent.getInstance().postHttp(url, assetsGrabRedPacketsRequestJson, null, header)
    if (tempReturnStr.isNetSuccess) {
        val returnInfo: EncryptionResponseJson = NetGsonHelper.fromNetJson(tempReturnStr.result, EncryptionResponseJson::class.java)
        tempReturnStr.result(returnInfo)
    }
    return tempReturnStr
}

/**
 * Same shape as the confirm call, posting the collect body to the collect endpoint.
 */
fun postRedPacketsCollectSync(context: Context, header: Map<String, String>,queryId:String,assetsCollectRedPacketsRequestJson: String): HttpResult {
    val url = String.format(
        UrlConstantManager.getInstance().postRedPacketsCollectUrl(),
        queryId,
        LoginUserInfo.getInstance().getLoginUserAccessToken(context)
    )

    val tempReturnStr = HttpURLConnectionComponent.getInstance().postHttp(url, assetsCollectRedPacketsRequestJson, null, header)
    if (tempReturnStr.isNetSuccess) {
        val returnInfo: EncryptionResponseJson = NetGsonHelper.fromNetJson(tempReturnStr.result, EncryptionResponseJson::class.java)
        tempReturnStr.result(returnInfo)
    }
    return tempReturnStr
}


/**
 * Unlike the other signed GETs, the first format argument is the request's id rather than its
 * provider.
 */
fun getRedPacketsDetailSync(context: Context, signKey: String, redPacketsDetailRequestJson: QueryPostRequest<*>
): HttpResult {
    val url = String.format(
        UrlConstantManager.getInstance().redPacketsDetailUrl,
        redPacketsDetailRequestJson.id,
        LoginUserInfo.getInstance().getLoginUserAccessToken(context)
    )

    // Signed from the URL that already contains the id and token.
    val header = WalletRequestAuth.assembleAuthHeaderMap(signKey, url)

    val tempReturnStr = HttpURLConnectionComponent.getInstance().getHttp(url, null, header)
    if (tempReturnStr.isNetSuccess) {
        val returnInfo: EncryptionResponseJson = NetGsonHelper.fromNetJson(tempReturnStr.result, EncryptionResponseJson::class.java)
        tempReturnStr.result(returnInfo)
    }
    return tempReturnStr
}

/**
 * Uses the request's provider and the token, then signs the resulting URL before the GET.
 */
fun getPaymentSettingsSync(context: Context, signKey: String, paymentSettingsRequestJson: QueryPostRequest<*>
): HttpResult {
    val url = String.format(
        UrlConstantManager.getInstance().paymentSettingsUrl,
        paymentSettingsRequestJson.provider,
        LoginUserInfo.getInstance().getLoginUserAccessToken(context)
    )

    val header = WalletRequestAuth.assembleAuthHeaderMap(signKey, url)

    val tempReturnStr = HttpURLConnectionComponent.getInstance().getHttp(url, null, header)
    if (tempReturnStr.isNetSuccess) {
        val returnInfo: EncryptionResponseJson = NetGsonHelper.fromNetJson(tempReturnStr.result, EncryptionResponseJson::class.java)
        tempReturnStr.result(returnInfo)
    }
    return tempReturnStr
}
/**
 * Only kw is percent-encoded, with null treated as an empty string; for example, kw "a b&c"
 * becomes "a%20b%26c", so it cannot split the query string. skip, limit and the two times are
 * inserted unencoded.
 */
fun getTransactionCoversSync(context: Context,transactionCoversRequestJson: TransactionCoversRequestJson): HttpResult {
    val url = String.format(
        UrlConstantManager.getInstance().transactionCoversUrl,
        Uri.encode(transactionCoversRequestJson.kw ?: ""),
        transactionCoversRequestJson.skip,
        transactionCoversRequestJson.limit,
        transactionCoversRequestJson.begin_time,
        transactionCoversRequestJson.end_time,
        LoginUserInfo.getInstance().getLoginUserAccessToken(context)
    )

    // Uses the URL-only getHttp overload, so this request carries neither a caller header map nor
    // signed headers.
    val tempReturnStr = HttpURLConnectionComponent.getInstance().getHttp(url)
    if (tempReturnStr.isNetSuccess) {
        // Parsed into TransactionCoversResponse instead of the encrypted wrapper.
        val returnInfo: TransactionCoversResponse = NetGsonHelper.fromNetJson(tempReturnStr.result, TransactionCoversResponse::class.java)
        tempReturnStr.result(returnInfo)
    }
    return tempReturnStr
}

/**
 * Eight format arguments in a fixed order: provider, income, types, skip, limit, begin_time,
 * end_time and token. None of them is encoded, so each is inserted as its string form.
 */
fun getBillingListSync(context: Context, signKey: String, billingListRequestJson: BillingListRequestJson
): HttpResult {
    val url = String.format(
        UrlConstantManager.getInstance().billingListUrl,
        billingListRequestJson.provider,
        billingListRequestJson.income,
        billingListRequestJson.types,
        billingListRequestJson.skip,
        billingListRequestJson.limit,
        billingListRequestJson.begin_time,
        billingListRequestJson.end_time,
        LoginUserInfo.getInstance().getLoginUserAccessToken(context)

    )

    // The signature input is the full URL including every filter value, so reordering the
    // arguments above also changes the signed URL.
    val header = WalletRequestAuth.assembleAuthHeaderMap(signKey, url)

    val tempReturnStr = HttpURLConnectionComponent.getInstance().getHttp(url, null, header)
    if (tempReturnStr.isNetSuccess) {
        val returnInfo: EncryptionResponseJson = NetGsonHelper.fromNetJson(tempReturnStr.result, EncryptionResponseJson::class.java)
        tempReturnStr.result(returnInfo)
    }
    return tempReturnStr
}
/**
 * Formats provider and period, then the token, and signs the finished URL before sending the GET.
 */
fun getBillingStatisticsDetailsSync(context: Context,signKey: String,statisticsRequestJson: BillingStatisticsRequestJson
): HttpResult {
    val url = String.format(
        UrlConstantManager.getInstance().billingStatisticsDetailsUrl,
        statisticsRequestJson.provider,
        statisticsRequestJson.period,
        LoginUserInfo.getInstance().getLoginUserAccessToken(context)
    )

    val header = WalletRequestAuth.assembleAuthHeaderMap(signKey, url)

    val tempReturnStr = HttpURLConnectionComponent.getInstance().getHttp(url, null, header)
    // A successful body is unwrapped into EncryptionResponseJson, the same type used by the other
    // signed GET calls.
    if (tempReturnStr.isNetSuccess) {
        val returnInfo: EncryptionResponseJson = NetGsonHelper.fromNetJson(tempReturnStr.result, EncryptionResponseJson::class.java)
        tempReturnStr.result(returnInfo)
    }
    return tempReturnStr
}
