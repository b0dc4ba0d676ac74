package com.selnotro.atwork.modules.meeting.manager

/**
 * Selects a status manager through getManger; UNKNOWN maps to none.
 */
enum class MeetingType {
    MOCK,       // 调试 假数据
    KETIANYUN, // 科天云
    ZOOM, // zoom
    WPMEET, //wpmeet
    UNKNOWN  //暂无
}
