/*
 * Handles three Cordova actions: WeChat payment, WeChat invoice card selection and Alipay
 * invoicing. Each action parses the raw arguments into a request model with NetGsonHelper, then
 * passes it to a private method that builds and sends the matching SDK request. Any exception on
 * the way becomes a generic error callback. The WeChat paths store the callback context and appId
 * in fields inherited from WxOrQQPlugin and send no success here. The Alipay path replies from its
 * SDK callback.
 */
package com.selnotro.atwork.cordova.plugin.pay

import com.alipay.sdk.pay.demo.invoice.InvoiceBizReq
import com.alipay.sdk.pay.demo.invoice.InvoiceTask
import com.alipay.sdk.pay.demo.invoice.SimpleInvoiceCallback
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.cordova.plugin.WxOrQQPlugin
import com.selnotro.atwork.cordova.plugin.model.CordovaBasicResponse
import com.selnotro.atwork.cordova.plugin.model.PayRequestJson
import com.selnotro.atwork.cordova.plugin.pay.model.AlipayInvoiceRequestJson
import com.selnotro.atwork.cordova.plugin.pay.model.CordovaWxConstant
import com.selnotro.atwork.cordova.plugin.pay.model.WeChatInvoiceRequestJson
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.tencent.mm.opensdk.modelbiz.ChooseCardFromWXCardPackage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.apache.cordova.CallbackContext
import org.json.JSONObject

class PayPlugin : WxOrQQPlugin() {

    /**
     * Returns true for the three known actions as soon as their request is sent, before any result
     * arrives. Any other action returns false, so Cordova reports it as unknown.
     */
    override fun execute(action: String, rawArgs: String, callbackContext: CallbackContext): Boolean {
        when (action) {
            "wxPay" -> actionPayWx(rawArgs, callbackContext)
            "wechatInvoice" -> actionInvoiceWx(rawArgs, callbackContext)
            "aliPayInvoice" -> actionInvoiceAlipay(rawArgs, callbackContext)
            else -> return false
        }
        return true
    }

    private fun actionPayWx(rawArgs: String, callbackContext: CallbackContext) {
        try {
            val payRequestJson = NetGsonHelper.fromCordovaJson(rawArgs, PayRequestJson::class.java)
            // A null parse result means the arguments held no usable request, which is reported as
            // invalid arguments rather than as a generic error.
            if (payRequestJson != null) {
                payWx(payRequestJson, callbackContext)
                return
            }
            callbackContext.errorInvalidArguments()
        } catch (e: Exception) {
            // Covers failures both in parsing and in building or sending the WeChat request.
            callbackContext.error()
            e.printStackTrace()
        }

    }

    private fun actionInvoiceWx(rawArgs: String, callbackContext: CallbackContext) {
        try {
            val invoiceRequestJson = NetGsonHelper.fromCordovaJson(rawArgs, WeChatInvoiceRequestJson::class.java)
            // Missing arguments are not rejected here: a default request fills in appId, nonce,
            // timestamp and signature itself. Its signature, worked out when first read, can throw,
            // which is caught below.
            invoiceWx(invoiceRequestJson ?: WeChatInvoiceRequestJson(), callbackContext)
        } catch (e: Exception) {
            callbackContext.error()
            e.printStackTrace()
        }

    }

    private fun actionInvoiceAlipay(rawArgs: String, callbackContext: CallbackContext) {
        try {
            val invoiceRequestJson = NetGsonHelper.fromCordovaJson(rawArgs, AlipayInvoiceRequestJson::class.java)
            // Same shape as the WeChat pay path: null is rejected as invalid arguments, and no
            // default request is used.
            if (invoiceRequestJson != null) {
                invoiceAlipay(invoiceRequestJson, callbackContext)
                return
            }
            callbackContext.errorInvalidArguments()
        } catch (e: Exception) {
            callbackContext.error()
            e.printStackTrace()
        }

    }

    /**
     * Wraps the request's url field, which may be null, in an InvoiceBizReq and runs it on the
     * current activity. Only onResult is overridden, so whatever JSON the task hands back is sent
     * to JavaScript as success.
     */
    private fun invoiceAlipay(request: AlipayInvoiceRequestJson, callbackContext: CallbackContext) {
        val req = InvoiceBizReq(request.bizUrl)
        //发起开票请求
        val invoiceTask = InvoiceTask(cordova.activity)
        invoiceTask.execute(req, object : SimpleInvoiceCallback() {
            override fun onResult(result: JSONObject) {
                callbackContext.success(result)
            }
        })
    }

    private fun invoiceWx(request: WeChatInvoiceRequestJson, callbackContext: CallbackContext) {
        // Both fields are set before the request is sent, so they are already in place when the
        // WeChat response comes back.
        currentCallbackContext = callbackContext
        appId = request.appId
        val api = WXAPIFactory.createWXAPI(cordova.activity, request.appId)

        val invoiceReq = ChooseCardFromWXCardPackage.Req()
        invoiceReq.appId = request.appId
        invoiceReq.cardType = request.cardType
        // nonceStr and timestamp are lazy and fixed at first read. cardSign's lazy params read
        // these same properties, so the values sent here match the ones that were signed.
        invoiceReq.nonceStr = request.nonceStr
        invoiceReq.timeStamp = request.timestamp
        invoiceReq.signType = request.signType
        invoiceReq.locationId = "" //商户自定义的门店id，非必填，不填无法按门店位置筛选卡券
        invoiceReq.cardId = "" //用于指定跳转打开的卡包内卡券id，非必填
        invoiceReq.canMultiSelect = request.canMultiSelectValue
        invoiceReq.cardSign = request.cardSign
        api.sendReq(invoiceReq)
    }

    private fun payWx(payRequestJson: PayRequestJson, callbackContext: CallbackContext) {
        currentCallbackContext = callbackContext
        // A non-empty appId from the request wins. Otherwise the configured share appId is used,
        // which is null when no WeChat share config exists.
        appId = if (!StringUtils.isEmpty(payRequestJson.mAppId)) payRequestJson.mAppId else BeeWorks.getInstance().config.beeWorksShare.shareWX?.appId
        val api = WXAPIFactory.createWXAPI(cordova.activity, appId)
        // Stops before registering and reports code 3 with its message from CordovaWxConstant.
        if (!api.isWXAppInstalled) {
            callbackContext.error(CordovaBasicResponse(3, CordovaWxConstant.errorCodeInfos[3]))
            return
        }
        api.registerApp(appId)
        // mData is sent as-is, so the page must supply a complete WeChat pay request.
        api.sendReq(payRequestJson.mData)
    }

    companion object
}
