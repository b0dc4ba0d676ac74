/*
 * Helpers that chain Kotlin flows to send and open chat red packets. Sending runs giveRedPacket,
 * which creates the packet and then hands it to payAndConfirmRedPacket to pay through Alipay and
 * confirm with the server. Opening a message runs handleRedEnvelopeClick: it fetches details
 * through redPacketsDetail, which also updates the message's status, and then either opens the
 * detail screen or shows the grab dialog. redPacketsCheckAndCollect grabs a packet and collects it
 * when a grab ticket comes back. At most steps RedPacketErrorHandle.checkErrorCode filters the
 * response, and a rejected status ends the chain without emitting anything.
 */
package com.selnotro.atwork.modules.wallet_1.util

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.ktx.string.isNotNullAndEmpty
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.AssetsCollectRedPacketsRequestJson
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.AssetsCollectRedPacketsRequestJsonBuilder
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.AssetsGiveRedPacketsRequestJson
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.AssetsRedPacketsResponse
import com.selnotro.atwork.infrastructure.model.wallet_1.RedPacket
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage
import com.selnotro.atwork.infrastructure.utils.NetworkStatusUtil
import com.selnotro.atwork.modules.wallet_1.activity.RedEnvelopeDetailActivity
import com.selnotro.atwork.modules.wallet_1.fragment.GrabRedEnvelopeDiaLogFragment
import com.selnotro.atwork.modules.wallet_1.manager.RedPacketNotifyManager
import com.selnotro.atwork.modules.wallet_1.service.getRedPacketsDetailFlow
import com.selnotro.atwork.modules.wallet_1.service.giveRedPacketsFlow
import com.selnotro.atwork.modules.wallet_1.service.redPacketsCollectFlow
import com.selnotro.atwork.modules.wallet_1.service.redPacketsConfirmFlow
import com.selnotro.atwork.modules.wallet_1.service.redPacketsGrabFlow
import com.selnotro.atwork.modules.wallet_1.service.requestAlipayPaymentFlow
import com.selnotro.atwork.utils.ErrorHandleUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

fun giveRedPacket(
    activity: FragmentActivity, assetsGiveRedPacketsRequestJson: AssetsGiveRedPacketsRequestJson
): Flow<AssetsRedPacketsResponse> {
    // Each call makes its own dialog holder, captured by the lambdas below, so nothing is shown
    // until the returned flow is collected; the null check reuses one helper if the flow is
    // collected again.
    var loadProgressDialog: ProgressDialogHelper? = null
    return giveRedPacketsFlow(
        activity,
        assetsGiveRedPacketsRequestJson
    )
        .onStart {
            if (loadProgressDialog == null) {
                loadProgressDialog = ProgressDialogHelper(activity)
            }
            loadProgressDialog?.show()
        }
        .filterNotNull()
        .filter {
            // Only responses that checkErrorCode accepts reach payment, so a rejected create
            // request never starts an Alipay payment.
            RedPacketErrorHandle.checkErrorCode(activity, it.status.toInt())
        }
        .onCompletion { loadProgressDialog?.dismiss() }
        .catch { e ->
            ErrorHandleUtil.handleError(e)
        }.flatMapConcat {
            // This catch sits above flatMapConcat, so it does not see errors raised while paying;
            // payAndConfirmRedPacket has its own catch for those.
            payAndConfirmRedPacket(activity, it)
        }
}


fun payAndConfirmRedPacket(
    activity: Activity,
    assetsRedPacketsResponse: AssetsRedPacketsResponse
): Flow<AssetsRedPacketsResponse> {
    // The payment flow emits pairs: the first value goes with the packet id to
    // checkPaymentShouldCancel, and a pair is dropped unless that returns true; a null second
    // value is also dropped.
    val flowOfPaid = requestAlipayPaymentFlow(activity, assetsRedPacketsResponse)
        .filter {
            RedPacketErrorHandle.checkPaymentShouldCancel(
                activity,
                it.first,
                assetsRedPacketsResponse.redPacketId
            )
        }
        .mapNotNull { it.second }
    return flowOfPaid
        .flatMapConcat {
            // Confirmation uses the id and amount from the paid response, not from the create
            // response passed in.
            redPacketsConfirmFlow(
                activity,
                it.redPacketId,
                it.amount
            )
        }
        .filterNotNull()
        .filter {
            RedPacketErrorHandle.checkErrorCode(activity, it.status.toInt())
        }
        .catch { e ->
            ErrorHandleUtil.handleError(e)
        }
}

/**
 * When offline it shows a toast and returns before any request or dialog.
 */
fun handleRedEnvelopeClick(activity: FragmentActivity, message: RedEnvelopeChatMessage) {
    if (!NetworkStatusUtil.isNetworkAvailable(activity)) {
        AtworkToast.showResToast(R.string.network_not_avaluable)
        return
    }
    var loadProgressDialog: ProgressDialogHelper? = null
    redPacketsDetail(activity, message)
        .onStart {
            if (loadProgressDialog == null) {
                loadProgressDialog = ProgressDialogHelper(activity)
            }
            loadProgressDialog?.show()
        }
        .filter {
            RedPacketErrorHandle.checkErrorCode(
                activity,
                it.status.toInt()
            )
        }
        .onEach {
            // A response with no redPacket does nothing more; the dialog is still dismissed in
            // onCompletion.
            val redPacket = it.redPacket ?: return@onEach
            val sentByMe = redPacket.sendFromMe(activity)
            val inPersonalConversation = redPacket.fromUserConversation()
            val alreadyOwned = redPacket.collectContainsMe(activity)
            val expired = redPacket.expired()
            val snatchedOut = redPacket.snatchedOut()

            when {
                inPersonalConversation && sentByMe -> { // 从我发出的单聊里抢
                    route2RedPacketsDetail(activity, redPacket)
                }

                alreadyOwned -> {
                    route2RedPacketsDetail(activity, redPacket)
                }

                snatchedOut || expired -> {
                    popRedPacketDailog(activity, message, it)
                }

                else -> {
                    popRedPacketDailog(activity, message, it)
                }
            }
        }
        .onCompletion { loadProgressDialog?.dismiss() }
        .catch { e ->
            ErrorHandleUtil.handleError(e)
        }.launchIn(activity.getCoroutineScope())

}

fun redPacketsCheckAndCollect(
    activity: FragmentActivity,
    assetsRedPacketsResponse: AssetsRedPacketsResponse
): Flow<AssetsRedPacketsResponse> {
    // The collect step runs only for grab responses that checkErrorCode accepts. This flow has no
    // catch, so exceptions reach whoever collects it.
    return redPacketsGrabFlow(activity, assetsRedPacketsResponse.redPacketId)
        .filterNotNull()
        .filter {
            RedPacketErrorHandle.checkErrorCode(activity, it.status.toInt())
        }
        .flatMapConcat {
            redPacketsCollect(
                activity,
                it
            )
        }
}

fun redPacketsDetail(
    context: Context,
    message: RedEnvelopeChatMessage
): Flow<AssetsRedPacketsResponse> {
    // A message without a redPacketId gives an empty flow, so no request is sent and no status is
    // updated; otherwise this calls the String overload below.
    return flowOf(message)
        .mapNotNull { it.redPacketId }
        .flatMapConcat { redPacketsDetail(context, it) }
        .onEach {
            // The status update runs for every detail response, before any checkErrorCode filter
            // the caller applies.
            RedPacketNotifyManager.updateRedPacketStatus(context, message, it)
        }
}

fun popRedPacketDailog(
    activity: FragmentActivity,
    message: RedEnvelopeChatMessage,
    assetsRedPacketsResponse: AssetsRedPacketsResponse,
) {
    // A new dialog is built on each call, and initBundle must run before show so the fragment gets
    // the message and response.
    val redPacketGrabDialog = GrabRedEnvelopeDiaLogFragment()
    redPacketGrabDialog.initBundle(message, assetsRedPacketsResponse)
    redPacketGrabDialog.show(
        activity.supportFragmentManager,
        "red_packet_dialog"
    )
}

fun redPacketsCollect(
    activity: FragmentActivity,
    assetsRedPacketsResponse: AssetsRedPacketsResponse
): Flow<AssetsRedPacketsResponse> {
    val redPacketId = assetsRedPacketsResponse.redPacketId
    // without a grab ticket there is nothing to collect
    val response = assetsRedPacketsResponse.takeIf {
        it.grabTicket.isNotNullAndEmpty()
    } ?: return flowOf(assetsRedPacketsResponse)
    // A null result from the builder throws NullPointerException here, inside the caller's
    // flatMapConcat, so it surfaces as a flow exception.
    val requestJson: AssetsCollectRedPacketsRequestJson = AssetsCollectRedPacketsRequestJsonBuilder
        .buildFromAssetsRedPacketsResponse(activity, response)!!
    return redPacketsCollectFlow(activity, redPacketId, requestJson)
        .filterNotNull()
}

fun redPacketsDetail(
    context: Context,
    redPacketId: String
): Flow<AssetsRedPacketsResponse> {
    // This uses the same lazy show-on-start and dismiss-on-completion pattern as giveRedPacket,
    // with a plain Context; there is no catch, so errors go to the collector.
    var loadProgressDialog: ProgressDialogHelper? = null
    return getRedPacketsDetailFlow(
        context,
        redPacketId
    )
        .onStart {
            if (loadProgressDialog == null) {
                loadProgressDialog = ProgressDialogHelper(context)
            }
            loadProgressDialog?.show()
        }
        .filterNotNull()
        .onCompletion { loadProgressDialog?.dismiss() }
}

fun route2RedPacketsDetail(
    context: Context,
    redPacket: RedPacket,
    isUseActivityStack: Boolean? = false
) {
    // isUseActivityStack is passed through unchanged, including null.
    RedEnvelopeDetailActivity.start(
        context, redPacket, isUseActivityStack
    )
}
