/*
 * Provides red packet status for chat messages in two ways: a fast read from status already cached
 * by the base class, and a background query submitted to an executor, with its future stored per
 * packet id. The runnable keeps a per-id query state. A packet that was already fetched only
 * triggers a UI refresh, and a packet still being fetched is not queried twice. Otherwise the
 * runnable reads the status from the repository, caches it and asks the chat detail screen to
 * redraw that packet's list item.
 */
package com.selnotro.atwork.modules.wallet_1.manager

import com.velbevan.db.service.repository.RedPacketDbRepository
import com.selnotro.atwork.infrastructure.model.wallet_1.RedPacketStatus
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage
import com.selnotro.atwork.modules.chat.util.ChatDetailExposeBroadcastSender

class RedPacketStatusManager : BasicRedPacketStatusManager() {

    /**
     * A message without a packet id yields null with no lookup at all; otherwise the first
     * component of the cached info is the status.
     */
    override fun queryRedPacketStatusFast(msg: RedEnvelopeChatMessage): RedPacketStatus? = msg.redPacketId?.let { queryRedPacketStatusInfoFast(it)?.component1() }

    override fun queryRedPacketStatusAndUpdateRemoteRequest(msg: RedEnvelopeChatMessage) {
        msg.redPacketId?.let {
            // Submitting again for the same id replaces the future stored earlier under that id.
            redPacketStatusQueryRemoteFutureData[it] = queryRemoteExecutorService.submit(StatusRunnable(msg))
        }
    }

    inner class StatusRunnable(private val msg: RedEnvelopeChatMessage) : Runnable {
        override fun run() {
            msg.redPacketId?.let { msgId ->
                if (RedPacketQueryStatus.SUCCESS == redPacketStatusQueryRemoteStatusData[msgId]) {
                    redPacketStatusData[msgId]?.let { invokeHandlers(msgId, it.status) }
                    return
                }

                // Another run for this id is still in flight, so this one backs out instead of
                // issuing a duplicate query.
                if (RedPacketQueryStatus.QUERYING == redPacketStatusQueryRemoteStatusData[msgId]) {
                    return
                }

                // Set before the query starts, so runs that arrive meanwhile see QUERYING and
                // return.
                redPacketStatusQueryRemoteStatusData[msgId] = RedPacketQueryStatus.QUERYING
                // Any exception from the query, the cache update or the refresh becomes FAIL.
                // Since only SUCCESS and QUERYING short-circuit, a failed id is queried again on
                // the next submission.
                redPacketStatusQueryRemoteStatusData[msgId] = runCatching {
                    RedPacketDbRepository.queryRedPacketStatusInfo(msgId).apply {
                        updateRedPacketStatusFast(msgId, this)
                        invokeHandlers(msgId, this)
                    }

                    return@runCatching RedPacketQueryStatus.SUCCESS
                }.getOrElse { RedPacketQueryStatus.FAIL }

            }
        }

        private fun invokeHandlers(msgId: String, status: RedPacketStatus?) {
            ChatDetailExposeBroadcastSender.refreshRedPacketListViewUI(arrayListOf(msgId))
        }
    }
}
