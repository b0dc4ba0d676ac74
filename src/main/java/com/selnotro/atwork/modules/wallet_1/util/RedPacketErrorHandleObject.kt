package com.selnotro.atwork.modules.wallet_1.util

import android.app.Activity
import android.content.Context
import com.selnotro.atwork.infrastructure.model.wallet_1.RedPacketInfo

/**
 * The wallet's error and notice dialogs as their callers name them (RedPacketErrorHandle.x); each
 * runs the function of the same name in this package.
 */
object RedPacketErrorHandle {

    fun checkErrorCode(activity: Activity, errorCode: Int): Boolean =
        com.selnotro.atwork.modules.wallet_1.util.checkErrorCode(activity, errorCode)

    fun checkErrorCodeAndFailback(activity: Activity, errorCode: Int, failBackFun: ((action: Activity, code: Int) -> Boolean)?): Boolean =
        com.selnotro.atwork.modules.wallet_1.util.checkErrorCodeAndFailback(activity, errorCode, failBackFun)

    /** A payment that gave no result info counts as cancelled, as an empty one does. */
    fun checkPaymentShouldCancel(context: Context, resultInfo: String?, id: String): Boolean =
        com.selnotro.atwork.modules.wallet_1.util.checkPaymentShouldCancel(context, resultInfo.orEmpty(), id)

    fun bindNoticeDialog(activity: Activity) = com.selnotro.atwork.modules.wallet_1.util.bindNoticeDialog(activity)

    fun bindNoticeAfterGrabDialog(activity: Activity) = com.selnotro.atwork.modules.wallet_1.util.bindNoticeAfterGrabDialog(activity)

    fun popCheckPwdAndBind(activity: Activity) = com.selnotro.atwork.modules.wallet_1.util.popCheckPwdAndBind(activity)

    fun popCheckPwdAndUnBind(activity: Activity) = com.selnotro.atwork.modules.wallet_1.util.popCheckPwdAndUnBind(activity)

    fun popKeptBackDialog(context: Context, redPacketInfo: RedPacketInfo) =
        com.selnotro.atwork.modules.wallet_1.util.popKeptBackDialog(context, redPacketInfo)
}
