/*
 * Supports a wallet feature. It picks bound fund accounts, builds signed request headers, and
 * AES-CBC encrypts request bodies. It also decrypts and signature-checks responses, and formats
 * amounts, durations and red-envelope expiry text for display. A response moves from
 * getWalletRespHeaderMap, which copies its headers into a WalletHttpHeader, to getResultAndCheck.
 * That method fetches the AES and sign keys, decrypts the body, recomputes the signature and
 * returns a success flag paired with a JSON string. The shared errorReturn pair stands for every
 * failed check, and encryption and decryption derive both key and IV from the same base64 key.
 */
package com.selnotro.atwork.modules.wallet_1.util

import android.content.Context
import android.util.Log

import com.velbevan.workplus.encryption.aes.AES
import com.velbevan.workplus.encryption.aes.toPcs7Decode
import com.velbevan.workplus.encryption.aes.toPcs7Encode
import com.velbevan.workplus.encryption.base64.base64ToByteArray
import com.velbevan.workplus.encryption.base64.toBase64
import com.velbevan.workplus.encryption.extension.toPlainString
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.wallet_1.WalletRequestAuth
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.WalletEncryptRequestJson
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.WalletHttpHeader
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.WalletResp
import com.selnotro.atwork.infrastructure.model.wallet_1.AccountDoBindResponse
import com.selnotro.atwork.infrastructure.model.wallet_1.AccountsInfoResult
import com.selnotro.atwork.infrastructure.model.wallet_1.RedEnvelopeType
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.modules.wallet_1.service.getAesSignKeySync

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

import org.json.JSONObject

object WalletHelper {

    /**
     * Shared failure value of false with an empty string, returned whenever a check fails.
     */
    private val errorReturn = false to ""

    private const val STATUS = "status"
    private const val MESSAGE = "message"

    /**
     * Default provider used by findFundAccount when no provider is passed; only this object can
     * change it.
     */
    var walletProvider = "alipay"
        private set

    fun findFundAccount(
        accounts: List<AccountDoBindResponse>,
        provider: String? = null
    ): AccountDoBindResponse? {
        // An explicit provider overrides walletProvider; if several accounts match, the first in
        // list order wins, and an empty list gives null.
        return accounts.firstOrNull { it.provider == (provider ?: walletProvider) }
    }

    fun findFundAccounts(accountsInfoResult: AccountsInfoResult): List<AccountDoBindResponse> {
        // A null fund_accounts becomes a new empty list so callers can iterate without null
        // checks.
        return accountsInfoResult.fund_accounts ?: arrayListOf()
    }

    /**
     * A null response or a missing field yields an empty string for that key, so callers always
     * get a pair.
     */
    fun getAesKeyAndSignKeySync(context: Context): Pair<String, String> {
        val syncKeyResp = getAesSignKeySync(context)
        val aesKey = syncKeyResp?.aes_key ?: ""
        val signKey = syncKeyResp?.sign_key ?: ""
        return aesKey to signKey
    }

    fun getWalletAuthHeaderMap(
        aesIV: String?,
        requestJson: Any?
    ): Map<String, String> {
        // Without an IV no headers are built at all.
        if (aesIV == null) {
            return mapOf()
        }

        // Both a null requestJson and any exception thrown while assembling the headers yield an
        // empty map instead of propagating.
        return kotlin.runCatching {
            requestJson?.run {
                WalletRequestAuth.assembleAuthHeaderMap(aesIV, requestJson)
            } ?: mapOf()
        }.getOrDefault(mapOf())
    }

    fun getWalletRespHeaderMap(httpResult: HttpResult): WalletHttpHeader {
        // Each header uses only the first value of its list; a missing timestamp falls back to "0"
        // and so parses to 0L, while a missing nonce or signature becomes an empty string.
        val timestamp = httpResult.header["X-WP-TIMESTAMP"]?.get(0) ?: "0"
        val nonce = httpResult.header["X-WP-NONCE"]?.get(0) ?: ""
        val signature = httpResult.header["X-WP-SIGNATURE"]?.get(0) ?: ""

        return WalletHttpHeader().apply {
            this.timestamp = timestamp.toLong()
            this.nonce = nonce
            this.signature = signature
        }
    }

    fun wrapAesEncrypt(
        aesKey: String?,
        requestJson: Any?
    ): String {
        // Serializes the request to JSON, encrypts that text, then wraps the base64 ciphertext in
        // WalletEncryptRequestJson and serializes again, so the caller gets a JSON string that
        // holds the ciphertext.
        return aesEncrypt(aesKey, JsonUtil.toJson(requestJson))
            .run { JsonUtil.toJson(WalletEncryptRequestJson(this)) }
    }

    /**
     * A null key gives an empty string; otherwise the base64-decoded key bytes serve as the AES
     * key and their first 16 bytes as the IV.
     */
    fun aesEncrypt(key: String?, data: String): String {
        return key?.run {
            // key长度为4的倍数时补一个"="
            val rawKey = if (key.length % 4 == 0) "$key=" else key
            // PKCS#7 padding is added here because the cipher runs with NoPadding, so the
            // plaintext always grows to a multiple of 16 bytes: a 20-byte UTF-8 payload gains 12
            // bytes and becomes 32.
            AES
                .cbcEncrypt(
                    "AES/CBC/NoPadding",
                    rawKey.base64ToByteArray(),
                    rawKey.base64ToByteArray().sliceArray(0..15),
                    data.toByteArray(Charsets.UTF_8).toPcs7Encode()
                )
                .toBase64()
        } ?: ""
    }

    /**
     * Mirrors aesEncrypt with the same key and IV derivation; a null key or null ciphertext gives
     * an empty string, and the padding is stripped after decryption, before the bytes become text.
     */
    fun aesDecrypt(key: String?, encryptData: String?): String {
        return key?.let {
            // key长度为4的倍数时补一个"="
            val rawKey = if (key.length % 4 == 0) "$key=" else key
            AES
                .cbcDecrypt(
                    "AES/CBC/NoPadding",
                    rawKey.base64ToByteArray(),
                    rawKey.base64ToByteArray().sliceArray(0..15),
                    encryptData?.base64ToByteArray() ?: return ""
                )
                .toPcs7Decode()
                .toPlainString()
        } ?: ""
    }

    /**
     * Equal strings, including two nulls, yield true with ret; otherwise the shared failure pair
     * is returned and ret is dropped.
     */
    private fun resultReturn(x: String?, y: String?, ret: String): Pair<Boolean, String> {
        return if (x == y) {
            true to ret
        } else {
            errorReturn
        }
    }

    /**
     * Collapses the pair to the JSON string on success and to null otherwise.
     */
    fun getStringResultAndCheck(context: Context, resp: WalletResp?): String? {
        val (success, result) = getResultAndCheck(context, resp)
        return if (success) result else null
    }

    /**
     * A null resp, or a null status, message, timestamp, nonce or signature, ends early with
     * errorReturn; only the encrypted result may be null, because it selects the branch in the
     * overload below.
     */
    fun getResultAndCheck(context: Context, resp: WalletResp?): Pair<Boolean, String> {
        return resp?.run {
            val respResult = resp.result
            val respHeader = resp.header

            val status = respResult.status ?: return errorReturn
            val message = respResult.message ?: return errorReturn
            val aesEncryptData = respResult.result
            val respTimestamp = respHeader.timestamp ?: return errorReturn
            val respNonce = respHeader.nonce ?: return errorReturn
            val respSignature = respHeader.signature ?: return errorReturn

            getResultAndCheck(
                context,
                status,
                message,
                aesEncryptData,
                respTimestamp,
                respNonce,
                respSignature
            )
        } ?: errorReturn
    }

    fun getResultAndCheck(
        context: Context,
        respStatus: Int,
        respMessage: String,
        respAesEncryptData: String?,
        respTimestamp: Long,
        respNonce: String,
        respSignature: String
    ): Pair<Boolean, String> {
        // Null or empty data counts as unencrypted and takes the second branch.
        val isDataEncrypted = respAesEncryptData?.isNotEmpty() == true
        // Keys are fetched on every call, before the branch is chosen.
        val (aesKey, signKey) = getAesKeyAndSignKeySync(context)
        if (isDataEncrypted) {
            val decryptData = aesDecrypt(aesKey, respAesEncryptData ?: return errorReturn)

            // Recomputes the signature over the timestamp, nonce, status and the decrypted
            // plaintext; the third element of the returned triple is then compared with the
            // signature from the header.
            val serverSignature = WalletRequestAuth
                .generateSignature(
                    signKey,
                    respTimestamp,
                    respNonce,
                    respStatus,
                    extra = decryptData
                )
                .third

            // Merges status and message into the decrypted JSON object, overwriting any fields of
            // the same name; decryptData must parse as a JSON object or JSONObject throws.
            val successJson = addJsonField(addJsonField(decryptData, STATUS, respStatus), MESSAGE, respMessage)
            LogUtil.d( "{Wallet} successJson : $successJson")

            return resultReturn(respSignature, serverSignature, successJson)
        } else {
            // Without data, the message takes the place of the plaintext in the signature.
            val serverSignature = WalletRequestAuth.generateSignature(
                signKey,
                respTimestamp,
                respNonce,
                respStatus,
                extra = respMessage
            ).third

            // Status is formatted as a quoted string, so status 1 with message x gives
            // {"status":"1","message":"x"}.
            val failJson = String.format("{\"status\":\"%s\",\"message\":\"%s\"}", respStatus, respMessage)
            LogUtil.d("{Wallet} failJson : $failJson")

            return resultReturn(respSignature, serverSignature, failJson)
        }
    }

    fun isRedEnvelopeEnable(): Boolean {
        // Reads the enabled flag straight from the asset config on each call.
        return if (AtworkConfig.ASSET_CONFIG.getRedEnvelopeEnabled()) {
            true
        } else {
            false
        }
    }

    /**
     * Whole non-negative quotients print as integers, and negative or fractional ones with two
     * decimals: 500/100 gives "5", 550/100 gives "5.50" and -500/100 gives "-5.00".
     */
    fun divideAndFormat(num: Long, denominator: Int): String {
        return (num.toDouble() / denominator).run {
            if (this<0 || this % 1 != 0.0){String.format("%.2f",this)}else{toInt().toString()}
        }
    }

    fun amountLong2Str(amount: Long): String {
        // Treats the amount as hundredths and always prints two decimals: 1234 gives "12.34" and 5
        // gives "0.05".
        return amount.toDouble().div(100).let { String.format("%.2f",it) }
    }

    fun duration2Time(duration: Long): Triple<Long, Long, Long> {
        // Hours wrap modulo 24, so whole days are dropped: 90061000 ms, which is one day plus 1 h
        // 1 min 1 s, gives (1, 1, 1).
        val hour = (duration / (60 * 60 * 1000)) % 24
        val minute = duration / (60_000) % 60
        val second = duration / 1000 % 60

        return Triple(hour, minute, second)
    }

    fun duration2TimeAndFormat(context: Context, duration: Long): String {
        val (h, m, s) = duration2Time(duration)
        Log.d("WalletHelper", "updateViews: h: $h  m $m  s  $s")
        val unitHour = context.getString(R.string.unit_hour)
        val unitMinute = context.getString(R.string.unit_minute)
        val unitSecond = context.getString(R.string.unit_second)
        // Zero parts are skipped, so 3600000 ms gives only the hour part, and a duration under one
        // second yields an empty string.
        var formatted = StringBuilder()
            .apply {
                if (h > 0) {
                    append(h)
                    append(unitHour)
                }
                if (m > 0) {
                    append(m)
                    append(unitMinute)
                }
                if (s > 0) {
                    append(s)
                    append(unitSecond)
                }
            }
            .toString()

        return formatted
    }

    fun timeMillisFormat(time:Long?):String{
        // A null time gives an empty string; otherwise the time is formatted in the default time
        // zone with a pattern built on each call.
        return time?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time)}?:""
    }

    fun grabExpireTime(context: Context, createTimeMillis: Long): String {
        // More than 24 hours since creation counts as expired; exactly 24 hours still falls
        // through to the formatted tip.
        if (TimeUtil.getCurrentTimeInMillis() - createTimeMillis > 1000 * 60 * 60 * 24) {
            return context.getString(R.string.red_envelope_expired_for_24_hours)
        }
        val createTime = LocalDateTime.ofInstant(
            Instant.ofEpochMilli(createTimeMillis),
            ZoneId.systemDefault()
        )
        val nowTime = LocalDateTime.now()
        // Compares calendar dates in the system zone: 0 means created today and uses the first
        // format with the today label, while any other day uses the second format; in both cases
        // the time shown is createTime itself.
        return when (createTime.toLocalDate().toEpochDay() - nowTime.toLocalDate().toEpochDay()) {
            0L -> {
                val timePointer = createTime.format(
                    DateTimeFormatter.ofPattern(
                        TimeUtil.getTimeFormat9(
                            context
                        )
                    )
                )
                return String.format(
                    context.getString(R.string.red_envelope_expire_tips),
                    context.getString(R.string.red_envelope_expire_today) + timePointer
                )
            }
            else -> {
                val timePointer = createTime.format(
                    DateTimeFormatter.ofPattern(
                        TimeUtil.getTimeFormat6(
                            context
                        )
                    )
                )
                return String.format(
                    context.getString(R.string.red_envelope_expire_tips),
                    timePointer
                )
            }
        }
    }


    /**
     * Parses json as a JSONObject, adds or replaces key and serializes it back; input that is not
     * an object makes JSONObject throw.
     */
    fun addJsonField(json: String, key: String, value: Any): String {
        return JSONObject(json).apply { put(key, value) }.toString()
    }

    fun getRedEnvelopeType(context: Context, type: RedEnvelopeType?):String{
        // Only random_red_packet maps to the lucky string; null and every other type use the
        // normal one.
        return context.getString(if (type == RedEnvelopeType.random_red_packet) {
            R.string.lucky_red_envelope
        } else {
            R.string.normal_red_envelope
        })
    }

}
