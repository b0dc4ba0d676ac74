package com.selnotro.atwork.cordova.plugin.pay.model

import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.google.gson.annotations.SerializedName
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID

/**
 * Can throw NoSuchAlgorithmException; PayPlugin turns that into a generic error.
 */
class WeChatInvoiceRequestJson @Throws(NoSuchAlgorithmException::class) constructor() {

    @SerializedName("timestamp")
    private var _timestamp: Long? = null

    @SerializedName("app_id")
    private var _appId :String? = null

    val cardType = "INVOICE"

    @SerializedName("nonce_str")
    private var _nonceStr : String? = null

    @SerializedName("sign_type")
    private var _signType: String? = null

    @SerializedName("can_multi_select")
    private val _canMultiSelect = "1"

    @SerializedName("multi_select")
    private var _multiSelect = true

    @SerializedName("card_sign")
    private var _cardSign: String? = null

    @delegate:Transient
    private val params: Map<String, String> by lazy { params(appId, nonceStr, cardType, timestamp) }

    /**
     * These fallbacks are fixed at first read: appId uses the configured share appId or "", the
     * nonce is a random UUID, and the timestamp is milliseconds since the epoch.
     */
    @delegate:Transient
    val appId : String by lazy { _appId ?: BeeWorks.getInstance().config.beeWorksShare.shareWX?.appId ?: "" }

    @delegate:Transient
    val nonceStr: String by lazy { _nonceStr ?: UUID.randomUUID().toString() }

    @delegate:Transient
    val timestamp: String by lazy { _timestamp?.toString() ?: System.currentTimeMillis().toString() }

    @delegate:Transient
    val signType: String by lazy { _signType ?: "SHA-1" }

    // the signature is only computed when none was supplied
    @delegate:Transient
    val cardSign: String by lazy { _cardSign ?: signature(orig(params)) }

    val canMultiSelectValue: String
        get() {
            // A "1" in can_multi_select wins. Any other value defers to multi_select, which
            // defaults to true.
            if ("1" == _canMultiSelect) {
                return _canMultiSelect
            }
            return if (_multiSelect) "1" else "0"

        }

    private fun params(appId: String, nonceStr: String, cardType: String, timestamp: String): Map<String, String> =
        mapOf("appid" to appId, "noncestr" to nonceStr, "cardtype" to cardType, "timestamp" to timestamp)

    /** WeChat's card signature string: the values in dictionary order, joined. */
    private fun orig(params: Map<String, String>): String = params.values.sorted().joinToString("")

    /** Hex digest of [orig] with [signType]. */
    @Throws(NoSuchAlgorithmException::class)
    private fun signature(orig: String): String =
        MessageDigest.getInstance(signType).digest(orig.toByteArray()).joinToString("") { "%02x".format(it) }
}
