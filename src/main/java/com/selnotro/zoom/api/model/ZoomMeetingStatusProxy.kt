/*
 * Lists meeting states by position, starting with MEETING_STATUS_IDLE. Inserting or reordering
 * entries changes the ordinal of every entry after it.
 */
package com.selnotro.zoom.api.model

/**
 * for cordovar返回会议状态使用的代理类
 */
enum class ZoomMeetingStatusProxy {

    //未初始化，等待中
    MEETING_STATUS_IDLE, //0
    //连接中
    MEETING_STATUS_CONNECTING,

    MEETING_STATUS_WAITINGFORHOST,
    //正常状态
    MEETING_STATUS_INMEETING,

    MEETING_STATUS_DISCONNECTING,

    MEETING_STATUS_RECONNECTING,

    MEETING_STATUS_FAILED,

    MEETING_STATUS_IN_WAITING_ROOM,

    //普通用户变成Host
    MEETING_STATUS_WEBINAR_PROMOTE,

    /**
     * Counterpart of MEETING_STATUS_WEBINAR_PROMOTE, declared directly after it.
     */
    MEETING_STATUS_WEBINAR_DEPROMOTE,

    //未知状态
    MEETING_STATUS_UNKNOWN


}
