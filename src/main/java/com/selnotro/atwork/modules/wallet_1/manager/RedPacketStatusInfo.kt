package com.selnotro.atwork.modules.wallet_1.manager

import com.selnotro.atwork.infrastructure.model.wallet_1.RedPacketStatus

/**
 * The status a red packet message has in memory (see [BasicRedPacketStatusManager]).
 */
data class RedPacketStatusInfo(var status: RedPacketStatus)
