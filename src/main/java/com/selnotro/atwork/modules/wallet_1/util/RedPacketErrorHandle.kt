/*
 * Turns wallet and red-packet error codes into user prompts and runs the account binding flow.
 * checkErrorCodeAndFailback maps each code to a toast, a dialog or a background lookup, and passes
 * unknown codes to a caller-supplied fallback. The bind prompts open a password-input dialog whose
 * callback posts the bind or unbind request. Separate helpers announce bind and unbind success
 * through local broadcasts. Flows started here run in the coroutine scope taken from the Activity
 * or Context, and their errors go to ErrorHandleUtil.
 */
package com.selnotro.atwork.modules.wallet_1.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.InputType
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.dialogFragment.W6sAtworkAlertDialog
import com.selnotro.atwork.infrastructure.model.wallet_1.AccountDoBindResponse
import com.selnotro.atwork.infrastructure.model.wallet_1.RedPacketInfo
import com.selnotro.atwork.infrastructure.model.wallet_1.TYPE_EXPENDITURE
import com.selnotro.atwork.modules.wallet_1.activity.MyWalletBillingListActivity
import com.selnotro.atwork.modules.wallet_1.data.getRecordHeadData
import com.selnotro.atwork.modules.wallet_1.service.redPacketsCancelFlow
import com.selnotro.atwork.utils.ErrorHandleUtil

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach


/**
 * Returns true only for -1 and 0. Every listed code shows its prompt and returns false. Any other
 * code returns the fallback's result, or false when the fallback is null.
 */
fun checkErrorCodeAndFailback(activity: Activity, errorCode: Int, failBackFun: ((action: Activity, code: Int) -> Boolean)?): Boolean {
    when (errorCode) {
        -1, 0 -> return true
        250020 -> bindNoticeDialog(activity)
        // The limit is fetched asynchronously, so this branch returns false before the dialog
        // appears. A null limit is dropped by mapNotNull, and then no dialog is shown.
        250222 -> PaymentSettingsHelper.getPaymentSettingsFlow(activity)
                .mapNotNull { it.payerPayAmountPerDayLimit }
                .onEach { perPayLimitNoticedDialog(activity, WalletHelper.divideAndFormat(it, 100)) }
                .catch { e -> ErrorHandleUtil.handleError(e) }
                .launchIn(activity.getCoroutineScope())
        214420 -> AtworkToast.showResToast(R.string.bind_login_pw_wrong)//登录密码错误
        250115 -> payNoResultNoticeDialog(activity)//提示用户查账
        250022 -> AtworkToast.showResToast(R.string.alipay_has_bind_other_account) //此账号已绑定其他的钱包，请重新更换其他的账号
        100000 -> AtworkToast.showResToast(R.string.error_common)//系统错误
        else -> return failBackFun?.invoke(activity, errorCode) ?: false
    }
    // Reached only by the listed codes other than -1 and 0, because those two and the else branch
    // return directly.
    return false
}

/**
 * An empty id returns false with no other effect. An empty resultInfo starts a cancel request for
 * that id and also returns false. Only a non-empty id together with a non-empty resultInfo returns
 * true.
 */
fun checkPaymentShouldCancel(context: Context, resultInfo: String, id: String): Boolean {
    if (id.isEmpty()) return false
    if (resultInfo.isEmpty()) {//主动取消
        // The cancel request runs without waiting, and its result is not checked here. Null
        // emissions are filtered out and errors go to ErrorHandleUtil.
        redPacketsCancelFlow(context, id)
                .filterNotNull()
                .catch { e -> ErrorHandleUtil.handleError(e) }
                .launchIn(context.getCoroutineScope())
        return false
    }
    return true
}

/**
 * The amount is inserted as-is into the format string, so callers must pass text that is already
 * formatted.
 */
fun perPayLimitNoticedDialog(context: Context, payerPayAmountPerDayLimit: String) {
    val content = String.format(
            context.getString(R.string.payment_limit_every_day_content),
            payerPayAmountPerDayLimit
    )
    W6sAtworkAlertDialog(context)
            .setTitleText(R.string.payment_limit_every_day_title)
            .setContent(content)
            .hideBrightBtn()
            .show()
}

/**
 * 未绑定支付宝账户
 */
fun bindNoticeDialog(activity: Activity) {
    W6sAtworkAlertDialog(activity)
            .setTitleText(R.string.bind_alipay_first_title)
            .setContent(R.string.bind_alipay_first_content)
            .setBrightBtnText(R.string.bind_alipay_first_to_bind)
            .setClickBrightColorListener { popCheckPwdAndBind(activity)}
            .show()
}

/**
 * Differs from bindNoticeDialog in its content text and in a labelled dismiss button for binding
 * later. Both dialogs lead to the same password-and-bind flow.
 */
fun bindNoticeAfterGrabDialog(activity: Activity) {
    W6sAtworkAlertDialog(activity)
            .setTitleText(R.string.bind_alipay_first_title)
            .setContent(R.string.bind_alipay_first_content_after_grab)
            .setDeadBtnText(R.string.bind_alipay_first_bind_later)
            .setBrightBtnText(R.string.bind_alipay_first_bind_now)
            .setClickBrightColorListener { popCheckPwdAndBind(activity)}
            .show()
}

/**
 * 我已发出, 支付结果不明确
 */
fun payNoResultNoticeDialog(context: Context) {
    W6sAtworkAlertDialog(context)
            .setTitleText(R.string.give_red_envelope_result_not)
            .setContent(R.string.give_red_envelope_result_not_content)
            .setBrightBtnText(R.string.red_envelope_i_sent)
            .hideDeadBtn()
            .setClickBrightColorListener {
                // The record header loads only when the button is tapped. The billing list then
                // opens on the expenditure type with that data.
                getRecordHeadData(context)
                        .onEach { MyWalletBillingListActivity.start(context, it, TYPE_EXPENDITURE) }
                        .catch { e -> ErrorHandleUtil.handleError(e) }
                        .launchIn(context.getCoroutineScope())
            }
            .show()
}

/**
 * Fills the rollback message with the packet's display amount and its expiration duration,
 * formatted by WalletHelper.
 */
fun popKeptBackDialog(context: Context, redPacketInfo: RedPacketInfo) {
    val content = String.format(
            context.getString(R.string.red_envelope_roll_back_content),
            getShowAmountStr(redPacketInfo.amount),
            WalletHelper.duration2TimeAndFormat(context, redPacketInfo.expirationDuration())
    )
    W6sAtworkAlertDialog(context)
            .setTitleText(R.string.red_envelope_roll_back_title)
            .setContent(content)
            .show()

}

/**
 * @param callback 用户输入有效的密码之后，做一些什么事情
 */
fun inputLoginPwdDialog(activity: Activity, callback: (pwd: String) -> Unit) {
    val dialog = W6sAtworkAlertDialog(activity, W6sAtworkAlertDialog.Type.INPUT)
            .apply {
                // TextUtils.isEmpty treats null as empty, so the !! below cannot throw. Empty
                // input shows a toast and leaves the dialog open for another try.
                setOnEditInputListener {
                    if (TextUtils.isEmpty(it)) {
                        AtworkToast.showResToast(R.string.input_login_pwd)
                    } else {
                        callback(it!!)
                        // The dialog closes only after the callback has run with the entered text.
                        dismiss()
                    }

                }
                // This button closes the dialog without calling the callback and hides the soft
                // keyboard.
                setClickBrightColorListenerWithDismiss { hideInput(activity) }
                setTitleText(R.string.check_bind_alipay_dialog_title)
                setContent(R.string.check_bind_alipay_dialog_content)
                setInputHint(R.string.check_pwd_hint_pwd)
                // The password variation hides the typed characters.
                setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                showInput(activity)
            }
    dialog.show()
}

/**
 * Binding runs only after the user enters a non-empty login password.
 */
fun popCheckPwdAndBind(activity: Activity) {
    inputLoginPwdDialog(activity) {
        postAccountBind(activity, it)
    }
}

/**
 * 解绑支付宝
 */
fun popCheckPwdAndUnBind(activity: Activity) {
    inputLoginPwdDialog(activity) {
        postAccountUnBind(activity, it)
    }
}

fun bindSuccessDialog(activity: Activity) {
    W6sAtworkAlertDialog(activity)
            .setTitleText(R.string.bind_alipay_success_toast)
            .setContent(R.string.bind_alipay_success_content)
            .setBrightBtnText(R.string.check_login_pwd_confirm)
            .hideDeadBtn()
            .show()
}

fun sendBindSuccessBroadCast(context: Context, accountDoBindResponse: AccountDoBindResponse) {
    val intent = Intent("ACCOUNT_BIND_SUCCESS").apply {
        // The extra key is the class's toString, which includes the "class " prefix. Receivers
        // must read the extra with the same expression.
        putExtra(AccountDoBindResponse::class.java.toString(), accountDoBindResponse)
    }
    // LocalBroadcastManager delivers only to receivers registered in this process for the same
    // action string.
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
}
/**
 * Carries no extras, so receivers learn only that an unbind succeeded.
 */
fun sendUnBindSuccessBroadCast(context: Context) {
    val intent = Intent("ACCOUNT_UN_BIND_SUCCESS")
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
}
/**
 * 直接判定错误码，并提示
 */
fun checkErrorCode(activity: Activity, errorCode: Int): Boolean {
    // Any code not handled above shows the generic error toast and returns false. Only -1 and 0
    // return true.
    return checkErrorCodeAndFailback(activity, errorCode) { _, _ ->
        AtworkToast.showResToast(R.string.error_common)//系统错误
        false
    }
}
