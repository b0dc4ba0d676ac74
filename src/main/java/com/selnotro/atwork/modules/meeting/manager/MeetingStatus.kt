package com.selnotro.atwork.modules.meeting.manager

/**
 * END and CANCEL can be read from a template message alone; the other two need a stored status.
 */
enum class MeetingStatus {
    WAIT_TO_START,//等待开始
    STARTING, //进行中
    END ,     //结束
    CANCEL    //取消
}
