package com.alipay.sdk.pay.demo.invoice

/**
 * 发票开票请求参数
 *
 */
class InvoiceBizReq (val bizUrl: String?)
