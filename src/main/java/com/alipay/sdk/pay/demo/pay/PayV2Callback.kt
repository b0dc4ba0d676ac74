/*
 * Receives the map PayTask.payV2 returns, as delivered by PayV2Task.
 */
package com.alipay.sdk.pay.demo.pay

/**
 * 回调
 *
 */
interface PayV2Callback {
    fun onResult(result: Map<String, String>)

}
