/*
 * Handles HMS push callbacks. It saves each non-empty new token through the application context
 * and logs token errors with their stack traces. Both onTokenError overloads call the superclass
 * first and then log in the same way.
 */
package com.velbevan.workplus.receiver

import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.selnotro.atwork.infrastructure.shared.CommonShareInfo
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.Logger
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.w6s.ctxApp

public class HuaweiPushService : HmsMessageService() {

    override fun onNewToken(token: String?) {
        // isEmpty treats null and "" alike, so a missing token never overwrites the stored one.
        if (!TextUtils.isEmpty(token)) {
            LogUtil.i("[push]", "[push] huawei from service token = " + token)
            CommonShareInfo.setHuaweiPushToken(ctxApp, token)
        }
    }

    override fun onTokenError(exception: Exception) {
        super.onTokenError(exception)
        Logger.e("[push]", "[push] huawei onTokenError  " + Log.getStackTraceString(exception))
    }

    override fun onTokenError(exception: Exception, bundle: Bundle?) {
        super.onTokenError(exception, bundle)
        Logger.e("[push]", "[push] huawei onTokenError  " + Log.getStackTraceString(exception))
    }

    override fun onMessageReceived(message: RemoteMessage?) {
        if (message == null) return
        message.notification
    }

}
