/*
 * Exposes one shared status manager, created lazily, plus top-level functions that forward cache
 * updates and clears to it. The JvmName lets Java callers reach them as static methods of
 * RedPacketStatusUtil.
 */
@file:JvmName("RedPacketStatusUtil")

package com.selnotro.atwork.modules.wallet_1.manager

import com.selnotro.atwork.infrastructure.model.wallet_1.RedPacketStatus

/**
 * Built on first access; by lazy is synchronized by default, so every caller gets the same
 * instance.
 */
val redPacketStatusManager: IRedPacketStatusManager by lazy { RedPacketStatusManager() }

fun updateRedPacketStatusInfo(msgId: String, redPacketStatus: RedPacketStatus) = redPacketStatusManager.updateRedPacketStatusFast(msgId, redPacketStatus)

fun clearRedPacketStatusQueryRemoteStatusData() = redPacketStatusManager.clearRedPacketStatusQueryRemoteStatusData()

fun clearRedPacketStatusInfo() = redPacketStatusManager.clearRedPacketStatusInfo()

fun clearAllRedPacketStatusInfo() = redPacketStatusManager.clearAllRedPacketStatusInfo()
