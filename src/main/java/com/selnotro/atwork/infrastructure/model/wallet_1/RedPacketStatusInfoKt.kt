/*
 * Builds a RedPacketStatusInfo from a red-envelope chat message and its RedPacket. Sender,
 * conversation ids and domains come from the message, while the id, time and state come from the
 * packet.
 */
@file:JvmName("RedPacketStatusInfoKt")

package com.selnotro.atwork.infrastructure.model.wallet_1

import android.content.Context
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage
import com.selnotro.atwork.infrastructure.utils.JsonUtil

fun fromMsgAndRedPacket(context: Context, msg: RedEnvelopeChatMessage, redPacket: RedPacket): RedPacketStatusInfo {
    val redPacketStatusInfo = RedPacketStatusInfo()

    redPacketStatusInfo.red_packet_id = redPacket.redPacketId

    // Stays null when redPacket.redPacket is null, since the safe call then yields null.
    redPacketStatusInfo.create_time = redPacket.redPacket?.createTime

    redPacketStatusInfo.status = redPacket.getRedPacketState(context)

    redPacketStatusInfo.owner_id = msg.from

    redPacketStatusInfo.owner_domain_id = msg.mFromDomain

    redPacketStatusInfo.conversation_id =  msg.conversationId(context)

    redPacketStatusInfo.conversation_domain_id = msg.mToDomain

    redPacketStatusInfo.conversation_type = msg.conversationType()

    // Keeps the whole message as JSON alongside the extracted fields.
    redPacketStatusInfo.raw_data = JsonUtil.toJson(msg)

    return redPacketStatusInfo
}
