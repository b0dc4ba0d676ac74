/*
 * Outcomes: chat allowed, chat refused, or the check's request failed.
 */
package com.selnotro.atwork.manager.model

/**
 * 能否与某人发起聊天的查询结果
 */
enum class CheckTalkAuthResult {
    CAN_TALK,
    CANNOT_TALK,
    NETWORK_FAILED,
}
