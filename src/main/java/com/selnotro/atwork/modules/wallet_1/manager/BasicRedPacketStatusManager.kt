/*
 * Keeps red packet status in memory and leaves the fast query by message and the remote query to
 * subclasses. Three maps are involved. Status info is keyed by message id. The two query maps
 * share their keys and hold each remote query's state and its pending Future, run on a cached
 * pool. Clearing query data cancels running tasks before emptying both query maps. Full clearing
 * also drops every status.
 */
package com.selnotro.atwork.modules.wallet_1.manager

import com.selnotro.atwork.infrastructure.model.wallet_1.RedPacketStatus
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

abstract class BasicRedPacketStatusManager : IRedPacketStatusManager {

    /**
     * 内存中保存的红包状态, key 为消息 id
     */
    protected val redPacketStatusData = HashMap<String, RedPacketStatusInfo>()

    /**
     * 内存中保存的红包远端查询状态
     */
    protected val redPacketStatusQueryRemoteStatusData = HashMap<String, RedPacketQueryStatus>()

    /**
     * 存储查询远端红包状态的任务
     */
    protected val redPacketStatusQueryRemoteFutureData = HashMap<String, Future<*>>()

    /**
     * Pool for remote status queries. It creates threads as needed and reuses idle ones.
     */
    protected val queryRemoteExecutorService: ExecutorService = Executors.newCachedThreadPool()


    override fun clearRedPacketStatusQueryRemoteStatusData() {
        // Only entries still in QUERYING have their task cancelled. Entries in any other state are
        // simply dropped by the clears below.
        val statusDataToCancelQuery = redPacketStatusQueryRemoteStatusData
            .filter {
                it.value == RedPacketQueryStatus.QUERYING
            }

        // 取消仍在查询中的任务
        statusDataToCancelQuery
            .map {
                redPacketStatusQueryRemoteFutureData[it.key]
            }
            .forEach {
                // A key with no stored Future is skipped.
                it ?: return@forEach

                // Passing true interrupts the task's thread if the task is already running.
                it.cancel(true)
            }

        redPacketStatusQueryRemoteFutureData.clear()
        redPacketStatusQueryRemoteStatusData.clear()
    }


    /**
     * 清理状态为初始状态的红包
     */
    override fun clearRedPacketStatusInfo() {
        // Removing through the values view deletes the whole map entry. Entries in any other
        // status stay.
        redPacketStatusData.values.removeAll {
            it.status == RedPacketStatus.STATE_INIT
        }
    }

    /**
     * 退出登录时清理全部红包状态: a received or refunded state is the signed-out account's own.
     */
    override fun clearAllRedPacketStatusInfo() {
        redPacketStatusData.clear()
        clearRedPacketStatusQueryRemoteStatusData()
    }


    /**
     * 快速地从内存中获取红包状态, 没有则返回 null
     */
    open fun queryRedPacketStatusInfoFast(msgId: String): RedPacketStatusInfo? {
        return redPacketStatusData[msgId]
    }


    override fun updateRedPacketStatusFast(msgId: String, redPacketStatus: RedPacketStatus) {
        // Replaces any existing entry for this id with one built from the status alone.
        val redPacketStatusInfo = RedPacketStatusInfo(redPacketStatus)
        redPacketStatusData[msgId] = redPacketStatusInfo
    }
}
