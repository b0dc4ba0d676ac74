/*
 * Validates red-envelope quantity and amount against the payer's payment-setting limits, and runs
 * wallet account bind and unbind as chained flows. checkPayLimit fetches the settings as a flow
 * and turns each emission into a list of InputError codes via doCheckPayLimit. postAccountBind
 * chains pre-bind, an Alipay bind request and the final bind; postAccountUnBind chains a bind
 * check and the unbind. Each chain is filtered so a missing or rejected step stops it silently.
 * Both chains run in the activity's coroutine scope, and any thrown error goes to ErrorHandleUtil.
 */
package com.selnotro.atwork.modules.wallet_1.util

import android.app.Activity
import android.content.Context
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.PaymentSettings
import com.selnotro.atwork.infrastructure.model.SourceInfo
import com.selnotro.atwork.infrastructure.model.SourceType
import com.selnotro.atwork.infrastructure.model.wallet_1.RedEnvelopeType
import com.selnotro.atwork.modules.wallet_1.service.bindWalletAccountFlow
import com.selnotro.atwork.modules.wallet_1.service.checkWalletAccountBindFlow
import com.selnotro.atwork.modules.wallet_1.service.preBindWalletAccountFlow
import com.selnotro.atwork.modules.wallet_1.service.requestAlipayBindFlow
import com.selnotro.atwork.modules.wallet_1.service.unBindWalletAccountFlow
import com.selnotro.atwork.utils.ErrorHandleUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject

/**
 * 检查 支付金额 限制
 */
fun checkPayLimit(
    context: Context,
    sourceInfo: SourceInfo?,
    quantity: Long?,
    amount: Long?,
    type: RedEnvelopeType,
    memberSize: Long? = 1L
): Flow<ArrayList<InputError>> =
    PaymentSettingsHelper.getPaymentSettingsFlow(context).mapNotNull {
        // doCheckPayLimit never returns null, so every settings emission yields a list, possibly
        // empty. A failure in the flow is handled by the catch below and ends the flow without
        // emitting.
        doCheckPayLimit(context, sourceInfo, quantity, memberSize, amount, type, it)
    }.catch { ErrorHandleUtil.handleError(it) }

/**
 * 检查支付金额
 */
fun doCheckPayLimit(
    context: Context,
    info: SourceInfo?,
    quantity: Long?,
    memberSize: Long?,
    amount: Long?,
    type: RedEnvelopeType,
    paymentSettings: PaymentSettings,
): ArrayList<InputError> {
    val inputErrors = arrayListOf<InputError>()

    // A missing source, quantity or amount returns an empty list, the same result as fully valid
    // input.
    if (info == null) {
        return inputErrors
    }

    if (quantity == null) {
        return inputErrors
    }

    // memberSize defaults to 1 when null. For example, 5 packets in a group of 3 gives code 1 and
    // returns at once, so later checks are skipped.
    if (quantity > (memberSize ?: 1L)) {
        inputErrors.add(
            InputError(
                1,
                context.getString(R.string.input_number_cant_exceed_group_number)
            )
        )
        return inputErrors
    }

    // A quantity of 0 or less gives code 2 and stops further checks.
    if (quantity < 1L) {
        inputErrors.add(
            InputError(
                2,
                context.getString(R.string.input_give_red_envelope_number)
            )
        )
        return inputErrors
    }

    if (amount == null) {
        return inputErrors
    }

    // Limits and amounts are in hundredths of the shown unit, as the check of amount below 1
    // paired with "0.01" shows, so limits are divided by 100 only for the messages. If either
    // limit is null, the list returns empty.
    val payerPayAmountPerDayLimit = paymentSettings.payerPayAmountPerDayLimit ?: return inputErrors
    val perDayAmount = WalletHelper.divideAndFormat(payerPayAmountPerDayLimit, 100)
    val payerPayAmountLimit = paymentSettings.payerPayAmountLimit ?: return inputErrors
    val perPayAmount = WalletHelper.divideAndFormat(payerPayAmountLimit, 100)

    // Only USER and DISCUSSION sources are checked; every other source type yields no errors.
    when (info.mSourceType) {
        SourceType.USER -> {
            // For a single user, the amount is checked against both the daily and the per-payment
            // limit, and both errors can be added.
            if (amount > payerPayAmountPerDayLimit) {
                inputErrors.add(
                    InputError(
                        5,
                        String.format(
                            context.getString(R.string.input_give_red_envelope_per_pay_more),
                            perDayAmount
                        )
                    )
                )
            }

            if (amount > payerPayAmountLimit) {
                inputErrors.add(
                    InputError(
                        4,
                        String.format(
                            context.getString(R.string.input_give_red_envelope_per_money_more),
                            perPayAmount
                        )
                    )
                )
            }
        }
        SourceType.DISCUSSION -> {
            when (type) {
                // For random packets the amount is the total, so the per-payment limit scales with
                // quantity. With a limit of 20000 and 3 packets, up to 60000 passes. Each packet
                // needs at least 1, so 5 packets need an amount of at least 5.
                RedEnvelopeType.random_red_packet -> { //拼手气
                    if (amount > payerPayAmountPerDayLimit) {
                        inputErrors.add(
                            InputError(
                                5,
                                String.format(
                                    context.getString(R.string.input_give_red_envelope_per_pay_more),
                                    perDayAmount
                                )
                            )
                        )
                    }

                    if (amount > payerPayAmountLimit * quantity) {
                        inputErrors.add(
                            InputError(
                                4,
                                String.format(
                                    context.getString(R.string.input_give_red_envelope_per_money_more),
                                    perPayAmount
                                )
                            )
                        )
                    }

                    if (amount < 1 * quantity) {
                        inputErrors.add(
                            InputError(
                                3,
                                String.format(
                                    context.getString(R.string.input_give_red_envelope_per_money_less),
                                    "0.01"
                                )
                            )
                        )
                    }
                }

                // For identical packets the amount is per packet, so the daily check uses the
                // total. For example, 500 times 4 packets is 2000, checked against the daily
                // limit.
                RedEnvelopeType.identical_red_packet -> { //普通
                    if (quantity * amount > payerPayAmountPerDayLimit) {
                        inputErrors.add(
                            InputError(
                                5,
                                String.format(
                                    context.getString(R.string.input_give_red_envelope_per_pay_more),
                                    perDayAmount
                                )
                            )
                        )
                    }

                    if (amount > payerPayAmountLimit) {
                        inputErrors.add(
                            InputError(
                                4,
                                String.format(
                                    context.getString(R.string.input_give_red_envelope_per_money_more),
                                    perPayAmount
                                )
                            )
                        )
                    }

                    // The per-packet minimum is 1; the quantity does not matter here.
                    if (amount < 1) {
                        inputErrors.add(
                            InputError(
                                3,
                                String.format(
                                    context.getString(R.string.input_give_red_envelope_per_money_less),
                                    "0.01"
                                )
                            )
                        )
                    }
                }

                else -> {
                }
            }
        }
        else -> {
        }
    }

    return inputErrors
}

/**
 * Each step runs only after the previous one emits, and flatMapConcat keeps the steps in order.
 */
fun postAccountBind(activity: Activity, pwd: String) {
    // A null pair or a null second value is dropped. checkErrorCode then decides from the status
    // whether the chain goes on.
    preBindWalletAccountFlow(activity, pwd).filterNotNull().filter {
        it.second != null
    }.filter {
        checkErrorCode(activity, it.second!!.status)
    }.flatMapConcat {
        // The second value is non-null here because of the filter above.
        requestAlipayBindFlow(activity, it.first, it.second!!)
    }.filterNot {
        // An empty or null code from the Alipay request ends the chain before binding.
        it.second.code.isNullOrEmpty()
    }.flatMapConcat {
        bindWalletAccountFlow(activity, it.first, it.second)
    }.filterNotNull().filter {
        checkErrorCode(activity, it.status)
    }.onEach {
        // After a successful bind, a dialog is shown, local bind state is refreshed, and a
        // broadcast is sent with the bind result.
        bindSuccessDialog(activity)
        bindAccountAndCheck(activity)
        sendBindSuccessBroadCast(activity, it)
    }.catch {
        ErrorHandleUtil.handleError(it)
    }.launchIn(activity.getCoroutineScope())

}

fun postAccountUnBind(activity: Activity, pwd: String) {
    // The unbind runs only if the bind check emits a non-null value, which is passed to the unbind
    // call.
    checkWalletAccountBindFlow(activity).filterNotNull().flatMapConcat {
        unBindWalletAccountFlow(activity, pwd, it)
    }.filterNotNull().filter {
        // The response is parsed as a JSON string. A missing status reads as 0 through optInt, and
        // checkErrorCode judges it.
        checkErrorCode(activity, JSONObject(it).optInt("status"))
    }.onEach {
        // After a successful unbind, a toast is shown, local state is refreshed, and a broadcast
        // is sent.
        AtworkToast.showResToast(R.string.unbind_alipay_success_toast)
        unbindAccountAndCheck(activity)
        sendUnBindSuccessBroadCast(activity)
    }.catch {
        ErrorHandleUtil.handleError(it)
    }.launchIn(activity.getCoroutineScope())
}
