/*
 * Declares the red packet status contract. It offers a fast in-memory lookup and overwrite, and a
 * lookup that also starts a remote request. It also has three levels of clearing: pending remote
 * query data, initial-state entries, and everything on sign-out.
 */
package com.selnotro.atwork.modules.wallet_1.manager

import com.selnotro.atwork.infrastructure.model.wallet_1.RedPacketStatus
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage

interface IRedPacketStatusManager {

    /**
     * 快速查询红包的状态, 从内存中
     *
     */
    fun queryRedPacketStatusFast(message: RedEnvelopeChatMessage): RedPacketStatus?


    fun updateRedPacketStatusFast(msgId: String, redPacketStatus: RedPacketStatus)

    /**
     * 查询红包的状态, 并发起远端请求更新
     *
     */
    fun queryRedPacketStatusAndUpdateRemoteRequest(message: RedEnvelopeChatMessage)


    /**
     * 清理查询远端状态数据暂存列表
     *
     */
    fun clearRedPacketStatusQueryRemoteStatusData()

    /**
     * 清理状态数据
     */
    fun clearRedPacketStatusInfo()

    /**
     * 清理全部状态数据 (退出登录时)
     */
    fun clearAllRedPacketStatusInfo()
}
