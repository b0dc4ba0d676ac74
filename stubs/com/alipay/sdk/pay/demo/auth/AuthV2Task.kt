// Stand-in for the Alipay SDK demo helpers (com.alipay.sdk.pay.demo, not in the served
// alipaysdk-android): runs AuthTask.authV2 off the main thread, as PayV2Task runs payV2, and hands
// the result map to the callback.
package com.alipay.sdk.pay.demo.auth

import android.app.Activity

import com.alipay.sdk.app.AuthTask

import java.util.concurrent.Executors

class AuthV2Task(mActivity: Activity) {

    private val authTask = AuthTask(mActivity)

    private val mPoolExecutor = Executors.newSingleThreadExecutor()

    fun execute(mBizReq: AuthV2BizReq?, mCallback: AuthV2Callback?) {
        mPoolExecutor.submit(Runnable {
            val authV2 = mBizReq?.authInfo?.let {
                authTask.authV2(it, true)
            }
            authV2?.let {
                mCallback?.onResult(it)
            }
        })
    }
}
