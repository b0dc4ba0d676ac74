package com.selnotro.atwork.modules.main.model

/**
 * Each constant is one action that a main flow entry can start.
 */
enum class MainFlowEntryAction {

    FEDERATION,

//    日历日程
    CALENDAR,

//    机器人
    ROBOT,

//    全局搜索
    SEARCH,


    NEW_DISCUSSION_CHAT,

    VOIP_CALL,

    MEETING_CALL,

    SCAN_QR_CODE,

    CREATE_NEW_ORG,

    APPLY_TO_JOIN_ORG,

//    添加好友
    ADD_FRIEND,

    NEW_BING,

//    通讯录
    CONTACT,

//    办公状态
    WORK_STATUS,

//    任务
    TASK,

//    机器人
    BOT,


//    弹出更多栏目
    POP_MORE
}
