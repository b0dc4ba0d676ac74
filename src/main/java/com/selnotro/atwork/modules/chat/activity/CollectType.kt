package com.selnotro.atwork.modules.chat.activity

/**
 * Sessions选择类型
 */
enum class CollectType {
    /**
     * 讨论组小助手
     */
    DISCUSSION_HELPER,

    /**
     * 应用公告消息
     */
    APP_ANNOUNCE
}
