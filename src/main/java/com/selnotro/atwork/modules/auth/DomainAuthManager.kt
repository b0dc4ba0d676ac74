/*
 * Decides whether a web page may call a given Cordova plugin action, and runs a signed
 * domain-authorization handshake with the server. The plugin checks go in this order: the
 * blacklist always wins; in "strict" mode only listed URL prefixes or listed service actions pass;
 * outside strict mode everything not blacklisted passes. In the handshake, generateH5Signature
 * produces a nonce, a timestamp and a SHA1 signature. doDomainAuth then applies an HMAC whose key
 * depends on login state, encrypts the result with the device key and sends it. checkResultLegal
 * verifies the server's reply against the same HMAC key. A process-wide map from original URLs to
 * domains backs findDomain.
 */
package com.selnotro.atwork.modules.auth

import android.content.Context
import com.velbevan.workplus.encryption.base64.base64ToByteArray
import com.velbevan.workplus.encryption.extension.hexToByteArray
import com.velbevan.workplus.encryption.extension.toHex
import com.velbevan.workplus.encryption.sha.SHA
import com.selnotro.atwork.api.sdk.auth.domainAuthSync
import com.selnotro.atwork.api.sdk.auth.model.DomainAuthRequest
import com.selnotro.atwork.api.sdk.auth.model.DomainAuthResponse
import com.selnotro.atwork.api.sdk.auth.userDomainAuthSync
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.infrastructure.utils.encryption.nonce
import com.selnotro.atwork.infrastructure.utils.encryption.W6sAsymmetricEncryption
import com.selnotro.atwork.modules.auth.service.DeviceAuthService
import java.net.URI

object DomainAuthManager {

    /**
     * These URL prefixes are used by isWhite(url) only in strict mode, but manualInjectJssdk uses
     * them in every mode.
     */
    private val whiteDomains = listOf(
        "file:///android_asset/www/appstore",
        "file:///android_asset/www/friend",
        "file:///android_asset/www/organization",
        "file:///android_asset/www/register",
        "file:///android_asset/www/colleague-circle",
        "file:///android_asset/www/share",
    )

    /**
     * Maps a service to its allowed actions; it is consulted only in strict mode.
     */
    private val whitePlugins: HashMap<String, ArrayList<String>> = hashMapOf(
        "Device" to arrayListOf("getDeviceInfo"),
        "File" to arrayListOf("requestAllPaths"),
        "WorkPlus_Config" to arrayListOf("config", "ready"),
        "WorkPlus_EventLog" to arrayListOf("log"),
        "WorkPlus_LightApp" to arrayListOf("getConfig"),
        "WorkPlus_Dialog" to arrayListOf("showToast", "showModal", "showLoading", "showActionSheet", "hideLoading"),
        "WorkPlus_BarcodeScanner" to arrayListOf("generateBarcode", "generateQrcode"),
        "WorkPlus_WebView" to arrayListOf("configPullRefresh", "onPullRefresh", "startPullRefresh", "endPullRefresh", "overrideBack", "messageChannel", "exit", "changeOrientation"),

        "InAppBrowser" to arrayListOf("open", "close")
    )

    /**
     * Entries here are rejected even on whitelisted URLs and in non-strict mode.
     */
    private val blackPlugins: HashMap<String, ArrayList<String>> = hashMapOf(
        "WorkPlus_Network" to arrayListOf("authRequest", "assembleAuthUrl")
    )

    /**
     * Example: WorkPlus_Network/authRequest is rejected on any URL. In strict mode, a page under
     * the share prefix may call any other action. Elsewhere, Device/getDeviceInfo passes while
     * Device/other fails.
     */
    fun checkPluginLegal(url: String?, service: String, action: String): Boolean {
        // 黑名单优先级高于白名单
        if (isBlack(service, action)) {
            return false
        }

        // 先查看是否可信域名
        if (isWhite(url)) {
            return true
        }

        // 校验插件是否可信
        if (isWhite(service, action)) {
            return true
        }

        return false
    }

    fun isWhite(service: String, action: String): Boolean {
        return when {
            isBlack(service, action) -> false
            // A missing Cordova config gives a null mode, and null counts as non-strict, so every
            // non-blacklisted action passes.
            BeeWorks.getInstance().config.beeworksCordova?.mode != "strict" -> true
            else -> whitePlugins[service]?.contains(action) ?: false
        }
    }

    fun isWhite(url: String?): Boolean {
        // As with the plugin check, a null or non-"strict" mode accepts any URL, including a null
        // one.
        if (BeeWorks.getInstance().config.beeworksCordova?.mode != "strict") {
            return true
        }

        whiteDomains.forEach {
            // This is a prefix match, and a null url never matches.
            if (url?.startsWith(it) == true) {
                return true
            }
        }
        return false
    }

    fun isBlack(service: String, action: String): Boolean {
        return blackPlugins[service]?.contains(action) ?: false
    }

    // 内置页面需手动注入jssdk
    fun manualInjectJssdk(url: String?): Boolean {
        // This depends only on the prefix list and ignores the strict setting.
        whiteDomains.forEach {
            if (url?.startsWith(it) == true) {
                return true
            }
        }
        return false
    }

    // 域名授权
    fun doDomainAuth(
        context: Context,
        accessKey: String,
        accessSecret: String
    ): Boolean {

        // start is taken before the signature is generated, so the logged duration covers the
        // whole handshake.
        val start = System.currentTimeMillis()

        // The destructuring order (nonce, timestamp, signature) must match the Triple order built
        // in generateH5Signature.
        val (n, t, h) = generateH5Signature(accessSecret)
        LogUtil.e("domainAuth accessKey: $accessKey   nonce : $n  timestamp : $t")
        LogUtil.e("domainAuth h5Signature: $h")

        return doDomainAuth(context, accessKey, t, n, h, start)
    }

    // 域名授权拆方法，用来打日志和时间记录
    fun doDomainAuth(
        context: Context,
        accessKey: String,
        timestamp: Long,
        nonce: String,
        h5Signature: String,
        start: Long = System.currentTimeMillis()
    ): Boolean {
        // The same device key encrypts the outgoing signature and decrypts the server's signature
        // in checkResultLegal.
        val devicePublicKey = DeviceAuthService.checkAndGetDeviceSecretSync(context)
        LogUtil.e("domainAuth devicePublicKey : $devicePublicKey")

        // 1. HMC_SHA1
        val h5SignatureHmacSha1Key = getH5SignatureHmacSha1Key(context)
        // Both the HMAC key and the HMAC value are kept, because verifying the reply needs the
        // exact same pair.
        val h5SignatureHmacSha1 = SHA.hmacSha1ToString(h5SignatureHmacSha1Key, data = h5Signature)
        LogUtil.e("domainAuth h5SignatureHmacSha1Key : $h5SignatureHmacSha1Key h5SignatureHmacSha1 : $h5SignatureHmacSha1   ")

        // The HMAC string's bytes are encrypted with the base64-decoded device key and sent as
        // hex.
        val h5SignatureRsa = W6sAsymmetricEncryption.encrypt(
            context,
            devicePublicKey.base64ToByteArray(),
            h5SignatureHmacSha1.toByteArray()
        ).toHex()

        LogUtil.e("domainAuth h5SignatureRsa : $h5SignatureRsa")

        // The endpoint is chosen by login state, using the same rule as the HMAC key, so the two
        // stay consistent.
        val domainAuthResult = doDomainAuthSync(
            context,
            DomainAuthRequest(
                accessKey = accessKey,
                signature = h5SignatureRsa,
                timestamp = timestamp,
                nonce = nonce
            )
        )

        LogUtil.e("domainAuth domainAuthResult : $domainAuthResult")

        // A failed request throws instead of returning false, so callers must handle exceptions as
        // well as the Boolean result.
        if (!domainAuthResult.isRequestSuccess) {
            throw NetworkHttpResultErrorHandler.toException(domainAuthResult)
        }

        val isLegal = checkResultLegal(
            context,
            domainAuthResult,
            devicePublicKey,
            h5SignatureHmacSha1Key,
            h5SignatureHmacSha1
        )

        // Reaching this point means the reply was parsed; a false result means the signature did
        // not match.
        LogUtil.e("domainAuth  执行时间: ${System.currentTimeMillis() - start} ms")
        return isLegal
    }


    // 校验服务结果安全性
    private fun checkResultLegal(
        context: Context,
        domainAuthResult: HttpResult,
        devicePublicKey: String,
        h5SignatureHmacSha1Key: String,
        h5SignatureHmacSha1: String,
    ): Boolean {
        (domainAuthResult.resultResponse as? DomainAuthResponse)?.result?.let {
            // A missing signature or nonce in the reply throws a NullPointerException from !!.
            val remoteSignatureRsa = it.signature!!
            val remoteTimestamp = it.timestamp
            val remoteNonce = it.nonce!!

            // 2. RSA
            val remoteSignatureRsaDecrypt = W6sAsymmetricEncryption.decrypt(
                context,
                devicePublicKey.base64ToByteArray(),
                remoteSignatureRsa.hexToByteArray()
            ).toHex()

            // 3. SHA1
            val remoteSignatureRaw = listOf(h5SignatureHmacSha1, remoteNonce, remoteTimestamp.toString()).sorted().reduce { acc, s -> "$acc$s" }
            // The HMAC value, remote nonce and remote timestamp are sorted as strings before being
            // concatenated. For example, "b1", "a2" and "300" give "300a2b1", so the parameter
            // order does not matter to either side.
            val remoteSignatureRawByRemote = SHA.hmacSha1ToString(h5SignatureHmacSha1Key, data = remoteSignatureRaw)

            LogUtil.e("domainAuth signatureRawByRemote : $remoteSignatureRsaDecrypt")
            LogUtil.e("domainAuth h5SignatureHmacSha1HmacSha1 : $remoteSignatureRawByRemote")

            // The reply is accepted only when the decrypted server signature equals the locally
            // recomputed HMAC.
            return (remoteSignatureRsaDecrypt == remoteSignatureRawByRemote)

        } ?: let {
            // A reply with no DomainAuthResponse result is converted to an exception, just like a
            // failed request.
            throw NetworkHttpResultErrorHandler.toException(domainAuthResult)
        }

    }

    // 域名授权原始链接记录
    private val originalUrlDomain = HashMap<String, String>()
    fun addDomain(originUrl: String, domain: String) {
        // A second call with the same originUrl replaces the earlier domain.
        originalUrlDomain[originUrl] = domain
    }

    fun findDomain(originUrl: String?): String? {
        if (originUrl == null) {
            return null
        }

        // The stored domains are checked as prefixes. HashMap order is unspecified, so when
        // several stored domains match, which one is returned is not fixed.
        originalUrlDomain.values.forEach {
            if (originUrl.startsWith(it)) {
                return it
            }
        }

        return kotlin.runCatching {
            URI.create(originUrl).host
        }.getOrDefault(originUrl)

    }

    private fun doDomainAuthSync(
        context: Context,
        request: DomainAuthRequest
    ): HttpResult {
        // Login state means a non-empty access token, the same test used for the HMAC key.
        return if (isLogin(context)) { // 登录
            userDomainAuthSync(
                context,
                request
            )
        } else { // 未登录
            domainAuthSync(
                context,
                request
            )
        }
    }

    private fun getH5SignatureHmacSha1Key(context: Context): String {
        // The key is built by concatenation: user id, then device id, then domain id. When logged
        // out, the user id is left out.
        return if (isLogin(context)) { // 登录
            "${LoginUserInfo.getInstance().getLoginUserId(context)}${AtworkConfig.DEVICE_ID}${AtworkConfig.DOMAIN_ID}"
        } else { // 未登录
            "${AtworkConfig.DEVICE_ID}${AtworkConfig.DOMAIN_ID}"
        }
    }

    // 是否登录
    private fun isLogin(context: Context) = !LoginUserInfo.getInstance().getLoginUserAccessToken(context).isNullOrEmpty()

    // 生成签名数据
    private fun generateH5Signature(accessSecret: String): Triple<String, Long, String> {
        val nonce = nonce()
        val timestamp = TimeUtil.getCurrentTimeInMillis()
        // Sorting before joining makes the result independent of argument order; for example,
        // secret "s", nonce "n" and timestamp "100" join as "100ns".
        val h5SignatureRaw: String = listOf(accessSecret, nonce, timestamp.toString()).sorted().reduce { acc, s -> "$acc$s" }
        // 签名在这里就用SHA1
        val h5SignatureSha1 = SHA.sha1ToString(h5SignatureRaw)

        // The order (nonce, timestamp, signature) is what both doDomainAuth callers destructure.
        return Triple(nonce, timestamp, h5SignatureSha1)
    }

}
