/*
 * Collects red envelope messages and refreshes their red packet status from the server. It then
 * caches the status, stores it and announces it. addRedPacketNotify queues messages, and
 * redPacketNotify drains the queue. For each message with a usable red packet id, it starts a
 * detail flow on a cached pool, collected in the context's coroutine scope. The two
 * updateRedPacketStatus overloads instead apply a response the caller already has, taking the
 * status from the packet or from the caller. Each path updates the status for the id, broadcasts a
 * list UI refresh for it and inserts a database row.
 */
package com.selnotro.atwork.modules.wallet_1.manager

import android.content.Context
import com.velbevan.db.service.repository.RedPacketDbRepository
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.ktx.string.isNotNullAndEmpty
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.AssetsRedPacketsResponse
import com.selnotro.atwork.infrastructure.model.wallet_1.RedPacketStatus
import com.selnotro.atwork.infrastructure.model.wallet_1.fromMsgAndRedPacket
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage
import com.selnotro.atwork.modules.chat.util.ChatDetailExposeBroadcastSender
import com.selnotro.atwork.modules.wallet_1.service.getRedPacketsDetailFlow
import com.selnotro.atwork.utils.ErrorHandleUtil
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

object RedPacketNotifyManager {
    /**
     * Pending messages, held until redPacketNotify schedules them and clears the list.
     */
    private var mRedPacketMessageList = ArrayList<RedEnvelopeChatMessage>()
    private val queryRemoteExecutorService: ExecutorService = Executors.newCachedThreadPool()


    fun addRedPacketNotify(message: List<RedEnvelopeChatMessage>) {
        message.forEach {
            // contains relies on the message's equals, so an already queued message is not added
            // twice.
            if (!mRedPacketMessageList.contains(it)) {
                mRedPacketMessageList.add(it)
            }
        }
    }

    fun redPacketNotify(context: Context) {
        if (mRedPacketMessageList.isNotEmpty()) {
            updateRedPacketStatus(context)
        }
    }

    private fun updateRedPacketStatus(context: Context) {
        mRedPacketMessageList.forEach { message ->
            message.redPacketId
                .takeIf {
                    it.isNotNullAndEmpty()
                }
                ?.let { redPacketId ->
                    queryRemoteExecutorService.execute {
                        getRedPacketsDetailFlow(context, redPacketId)
                            .mapNotNull {
                                // Responses without a red packet are skipped, so onEach may never
                                // run for this id.
                                it?.redPacket
                            }
                            .onEach {
                                // The status info combines the message and the server packet. Its
                                // status feeds the in-memory update before the row is inserted.
                                val redPacketStatusInfo = fromMsgAndRedPacket(context, message, it)

                                updateRedPacketStatusInfo(redPacketId, redPacketStatusInfo.status)
                                RedPacketDbRepository.insertRedPacketStatus(redPacketStatusInfo)
                            }
                            .onCompletion {
                                // onCompletion runs on success, error or cancellation, so the list
                                // view is refreshed for this id even when no packet came back.
                                ChatDetailExposeBroadcastSender.refreshRedPacketListViewUI(arrayListOf(redPacketId))
                            }
                            .catch {
                                // catch sits after onCompletion. Errors from the fetch or the
                                // onEach steps reach ErrorHandleUtil instead of propagating into
                                // the scope.
                                ErrorHandleUtil.handleError(it)
                            }
                            .launchIn(
                                context.getCoroutineScope()
                            )
                    }
                }
        }
        // Cleared once every task is scheduled. Each task captured its own message and id, so the
        // requests no longer need the list.
        mRedPacketMessageList.clear()
    }


    fun updateRedPacketStatus(
        context: Context,
        message: RedEnvelopeChatMessage,
        response: AssetsRedPacketsResponse?
    ) {
        // Returns early when the response, its packet or the id is missing or empty.
        val redPacketId  = response?.redPacket?.redPacketId
            .takeIf {
                it.isNotNullAndEmpty()
            } ?: return

        response?.redPacket?.let {
            // Here the status comes from the packet itself, and the UI is refreshed before the
            // database row is written.
            updateRedPacketStatusInfo(redPacketId, it.getRedPacketState(context))
            ChatDetailExposeBroadcastSender.refreshRedPacketListViewUI(arrayListOf(redPacketId))

            val redPacketStatusInfo = fromMsgAndRedPacket(context, message, it)
            RedPacketDbRepository.insertRedPacketStatus(redPacketStatusInfo)
        }

    }


    fun updateRedPacketStatus(
        context: Context,
        message: RedEnvelopeChatMessage?,
        response: AssetsRedPacketsResponse?,
        redPacketStatus: RedPacketStatus
    ) {
        // A null message returns before any update, since fromMsgAndRedPacket needs a message.
        message ?: return

        val redPacketId  = response?.redPacket?.redPacketId
            .takeIf {
                it.isNotNullAndEmpty()
            } ?: return

        // The caller's status is cached as given. The stored row is built separately by
        // fromMsgAndRedPacket from the message and the packet.
        updateRedPacketStatusInfo(redPacketId, redPacketStatus)
        ChatDetailExposeBroadcastSender.refreshRedPacketListViewUI(arrayListOf(redPacketId))

        response?.redPacket?.let {
            val redPacketStatusInfo = fromMsgAndRedPacket(context, message, it)
            RedPacketDbRepository.insertRedPacketStatus(redPacketStatusInfo)
        }

    }


}
