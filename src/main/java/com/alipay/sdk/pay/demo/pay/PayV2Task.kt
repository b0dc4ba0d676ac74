package com.alipay.sdk.pay.demo.pay

import android.app.Activity

import com.alipay.sdk.app.PayTask

import java.util.concurrent.Executors

/**
 * 支付宝支付任务
 *
 */
class PayV2Task(mActivity: Activity) {

    private var mBizReq: PayV2BizReq? = null
    private var mCallback: PayV2Callback? = null
    private val payTask = PayTask(mActivity)

    /**
     * A single worker thread runs payments one at a time, in submission order.
     */
    private val mPoolExecutor = Executors.newSingleThreadExecutor()

    fun execute(mBizReq: PayV2BizReq?, mCallback: PayV2Callback?) {
        this.mBizReq = mBizReq
        this.mCallback = mCallback
        mPoolExecutor.submit(Runnable {
            // The request and callback passed to this call are used, so a later execute does not replace them.
            val payV2 = mBizReq?.orderInfo?.let {
                payTask.payV2(it, true)
            }
            payV2?.let {
                mCallback?.onResult(payV2)
            }

        })
    }



}
